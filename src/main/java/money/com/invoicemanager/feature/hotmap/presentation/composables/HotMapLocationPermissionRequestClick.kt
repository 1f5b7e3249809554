/*
 * Click handler that first invokes the permission-request callback, then launches a coroutine in
 * the given scope to hide the modal bottom sheet.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HotMapLocationPermissionRequestClick(
    private val onRequestPermissionClick: () -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        onRequestPermissionClick()
        // hide() suspends, which is why it is launched instead of called directly.
        scope.launch { modalBottomSheetState.hide() }
    }
}

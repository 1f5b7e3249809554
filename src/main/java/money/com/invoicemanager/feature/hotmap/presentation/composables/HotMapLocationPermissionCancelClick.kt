/*
 * Click handler that first runs the supplied cancel callback, then launches a coroutine in the
 * given scope to hide the modal bottom sheet.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HotMapLocationPermissionCancelClick(
    private val onCancelClick: () -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        onCancelClick()
        // hide() suspends, so it must run inside a coroutine from the given scope.
        scope.launch { modalBottomSheetState.hide() }
    }
}

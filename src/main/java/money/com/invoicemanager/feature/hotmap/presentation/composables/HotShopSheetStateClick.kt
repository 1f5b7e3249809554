/*
 * Click handler that hides the modal bottom sheet by launching hide() in the given scope, because
 * hide suspends while the sheet animates and a click handler cannot.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HotShopSheetStateClick(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The launch is tied to scope, so cancelling that scope also cancels a hide in progress.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}

/*
 * Callback that opens the modal bottom sheet whenever it is invoked, ignoring the period it
 * receives.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//region class PrizeMatchPeriodOpenHandler(scope, sheetState) implements (MatchPeriodState) -> Unit
internal class PrizeMatchPeriodOpenHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (MatchPeriodState) -> Unit {
    override fun invoke(it: MatchPeriodState) {
        // show() suspends while the sheet animates, so it runs in a coroutine launched in scope
        // rather than in the caller.
        scope.launch {
            sheetState.show()
        }
    }
}
//endregion

/*
 * Callback that reports the chosen period to onMatchPrizePeriodSelected and then closes the modal
 * bottom sheet.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//region class PrizeMatchPeriodSelectedHandler(onMatchPrizePeriodSelected, scope, sheetState) implements (MatchPeriodState) -> Unit
internal class PrizeMatchPeriodSelectedHandler(
    private val onMatchPrizePeriodSelected: (MatchPeriodState) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (MatchPeriodState) -> Unit {
    override fun invoke(it: MatchPeriodState) {
        // The choice is reported synchronously before the hide is launched, so it is delivered
        // even if the hide coroutine never finishes.
        onMatchPrizePeriodSelected(it)
        scope.launch {
            sheetState.hide()
        }
    }
}
//endregion

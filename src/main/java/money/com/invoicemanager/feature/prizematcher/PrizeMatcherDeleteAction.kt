/*
 * Delete-key callback that hands the value of the PrizeMatcherUiState captured at construction to
 * onPressDelete.
 */
package money.com.invoicemanager.feature.prizematcher

//region class PrizeMatcherDeleteAction(onPressDelete, prizeMatcherUiState) implements () -> Unit
internal class PrizeMatcherDeleteAction(
    private val onPressDelete: (String) -> Unit,
    private val prizeMatcherUiState: PrizeMatcherUiState
) : () -> Unit {
    override fun invoke() {
        // The state is fixed when the object is built, so a fresh instance is needed to see later
        // state.
        onPressDelete(prizeMatcherUiState.value)
    }
}
//endregion

package money.com.invoicemanager.feature.prizematcher

//region class PrizeMatcherNumberPress(onPressNumber, prizeMatcherUiState) implements (Int) -> Unit
internal class PrizeMatcherNumberPress(
    private val onPressNumber: (Int, String) -> Unit,
    private val prizeMatcherUiState: PrizeMatcherUiState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Pairs the pressed number with the value of the state captured at construction.
        onPressNumber(it, prizeMatcherUiState.value)
    }
}
//endregion

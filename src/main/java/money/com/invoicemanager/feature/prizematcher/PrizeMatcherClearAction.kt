package money.com.invoicemanager.feature.prizematcher

//region class PrizeMatcherClearAction(onPressClear) implements () -> Unit
internal class PrizeMatcherClearAction(private val onPressClear: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Forwards to onPressClear with no arguments and no state check.
        onPressClear()
    }
}
//endregion

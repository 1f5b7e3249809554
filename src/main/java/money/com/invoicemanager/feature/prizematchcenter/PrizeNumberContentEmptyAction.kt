package money.com.invoicemanager.feature.prizematchcenter

//region object PrizeNumberContentEmptyAction implements () -> Unit
internal object PrizeNumberContentEmptyAction : () -> Unit {
    // Does nothing.
    override fun invoke() {
    }
}
//endregion

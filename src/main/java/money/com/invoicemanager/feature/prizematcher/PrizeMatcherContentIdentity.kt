package money.com.invoicemanager.feature.prizematcher

//region object PrizeMatcherContentIdentity implements (Int) -> Int
internal object PrizeMatcherContentIdentity : (Int) -> Int {
    /**
     * Returns its argument unchanged, so 7 maps to 7.
     */
    override fun invoke(value: Int): Int {
        return value
    }
}
//endregion

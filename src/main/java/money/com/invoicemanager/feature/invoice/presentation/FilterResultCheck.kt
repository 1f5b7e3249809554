package money.com.invoicemanager.feature.invoice.presentation

// True while either filter of the screen state is active
internal class FilterResultCheck(
    private val screenState: InvoiceListScreenState
) : Function0<Boolean> {
    /**
     * The keyword filter is checked only when carrier filtering is off.
     */
    override fun invoke(
    ): Boolean = screenState.isFilteringByCarrier() || screenState.isFilteringByKeyword()
}

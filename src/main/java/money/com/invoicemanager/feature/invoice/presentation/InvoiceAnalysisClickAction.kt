/*
 * Forwards a click to the delegate. The handler is fetched from getOnInvoiceAnalysisClick on every
 * call, so a replaced handler is picked up.
 */
package money.com.invoicemanager.feature.invoice.presentation

// InvoiceListScreenDelegate.onInvoiceAnalysisClick
internal class InvoiceAnalysisClickAction(
    private val delegate:InvoiceListScreenDelegate
) : Function0<Unit> {
    override fun invoke(
    ) {
        delegate.getOnInvoiceAnalysisClick().invoke()
    }
}

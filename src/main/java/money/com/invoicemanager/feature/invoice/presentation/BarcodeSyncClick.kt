/*
 * Handles a barcode sync tap: it records an invoice update through trackInvoiceUpdate with false,
 * then asks the delegate to start the sync.
 */
package money.com.invoicemanager.feature.invoice.presentation

import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal class BarcodeSyncClick(
    private val analyticsHelper: AnalyticsTracker,
    private val delegate: InvoiceListScreenDelegate,
) : () -> Unit {
    override fun invoke() {
        trackInvoiceUpdate(analyticsHelper, false)
        delegate.onBarcodeSyncRequest()
    }
}

/*
 * Turns a callback taking a new period and an invoice into an UpdatePeriod event and sends it
 * through the scan view model's onEvent.
 */
package money.com.invoicemanager.feature.prizematchcenter

import app.invoice2.Invoice
import money.com.invoicemanager.feature.scan.ScanEvent
import money.com.invoicemanager.feature.scan.ScanViewModel

internal class PeriodUpdateHandler(
    private val scanViewModel: ScanViewModel
) : (String, Invoice) -> Unit {
    override fun invoke(newPeriod: String, invoice: Invoice) {
        scanViewModel.onEvent.invoke(ScanEvent.UpdatePeriod(newPeriod, invoice))
    }
}

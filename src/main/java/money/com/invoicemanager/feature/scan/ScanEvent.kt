/*
 * Events sent to the scan logic: a finished decode with a callback, a new period for an invoice,
 * and a confirmed period for a raw string.
 */
package money.com.invoicemanager.feature.scan

import app.invoice2.Invoice

sealed class ScanEvent {
    data class OnScanFinish(
        val decodeString: String?,
        val onEach: () -> Unit
    ) : ScanEvent()
    data class UpdatePeriod(
        val newPeriod: String,
        val invoice: Invoice
    ) : ScanEvent()
    data class OnPeriodConfirmed(val rawString: String?) : ScanEvent()
}

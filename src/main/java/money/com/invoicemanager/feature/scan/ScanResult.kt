/*
 * Outcomes of a scan: idle, a failure carrying its exception, a decoded invoice with its remark,
 * flags and update state, or a request to confirm an invoice's period.
 */
package money.com.invoicemanager.feature.scan

import app.invoice2.Invoice
import java.util.UUID

sealed class ScanResult {
    object Idle : ScanResult()
    data class Error(val exception: Throwable) : ScanResult()
    data class Success(
        val uuid: UUID,
        val invoice: Invoice,
        val remark: String,
        val isOnline: Boolean,
        val isExist: Boolean,
        val updateState: UpdateState,
    ) : ScanResult()
    data class RequestConfirmPeriod(val invoice: Invoice) : ScanResult()
}

/*
 * Turns the invoice-detail callback into a no-argument click that forwards the number and period
 * only from a successful scan.
 */
package money.com.invoicemanager.feature.scan

internal class InvoiceDetailClick(
    private val scanUiState: ScanResult,
    private val onInvoiceDetailSectionClick: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (scanUiState is ScanResult.Success) {
            val invoiceNum = scanUiState.invoice.invoice
            val period = scanUiState.invoice.period
            // Null, empty or whitespace-only values skip the callback silently.
            if (!invoiceNum.isNullOrBlank() && !period.isNullOrBlank()) {
                onInvoiceDetailSectionClick(invoiceNum, period)
            }
        }
    }
}

/*
 * Expands one scan result into a flow and emits all of its values, choosing the source flow by
 * result type and invoice id.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<ScanResult>.collectScanResult(
    model: ScanViewModel,
    scanResult: ScanResult
) {
    emitAll(
        (if (scanResult is ScanResult.Success) {
            val invoiceId = scanResult.invoice.invoice
            // Null or blank ids skip the repository, so only successes with a non-blank id observe
            // the stored invoice.
            if (invoiceId == null || invoiceId.isBlank()) {

                flow { emitInitialScanState(this, scanResult) }

            } else {
                ScanStateMapFlow(model.invoiceRepository.observeInvoice(invoiceId), scanResult)
            }

        } else {
            flow { emitFollowUpScanState(this, scanResult) }
        })
    )
}

/*
 * Runs each finished scan's decoded text through InvoiceBarcode.findBarcode and emits the result;
 * if there is no decoded text, or findBarcode returns null, nothing is emitted.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoiceBarcode

internal class ScanViewModelMapNotNull1Collector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ScanEvent.OnScanFinish> {
    override suspend fun emit(value: ScanEvent.OnScanFinish) {
        value.decodeString
            ?.let(InvoiceBarcode::findBarcode)
            ?.let { collector.emit(it) }
    }
}

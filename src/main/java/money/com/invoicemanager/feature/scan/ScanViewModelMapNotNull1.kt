/*
 * Collecting it passes each OnScanFinish event through ScanViewModelMapNotNull1Collector, so only
 * events that yield a barcode string reach downstream.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMapNotNull1(
    private val upstream: Flow<ScanEvent.OnScanFinish>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val wrapped =
            ScanViewModelMapNotNull1Collector(collector)
        upstream.collect(wrapped)
    }
}

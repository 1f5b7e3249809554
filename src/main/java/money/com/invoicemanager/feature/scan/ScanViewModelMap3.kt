/*
 * Collecting it runs each UpdatePeriod event through ScanViewModelMap3Collector, which updates the
 * invoice period via the model and emits the raw barcode or null.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMap3(
    private val upstream: Flow<ScanEvent.UpdatePeriod>,
    private val model: ScanViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        val wrapped = ScanViewModelMap3Collector(collector, model)
        upstream.collect(wrapped)
    }
}

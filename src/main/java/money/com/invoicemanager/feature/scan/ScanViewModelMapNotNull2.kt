/*
 * Collecting it forwards each OnPeriodConfirmed event to ScanViewModelMapNotNull2Collector, which
 * yields the event's raw string and skips events without one.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMapNotNull2(
    private val upstream: Flow<ScanEvent.OnPeriodConfirmed>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val wrapped =
            ScanViewModelMapNotNull2Collector(collector)
        upstream.collect(wrapped)
    }
}

/*
 * Emits one Boolean per pair of tab flag and scan result, using ScanViewModelMap4Collector to
 * combine them.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMap4(
    private val upstream: Flow<Pair<Boolean, ScanResult>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val wrapped =
            ScanViewModelMap4Collector(collector)
        upstream.collect(wrapped)
    }
}

/*
 * Gives true only when the flag is true and the result is ScanResult.Success; for example, (true,
 * any other result) gives false.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMap4Collector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Pair<Boolean, ScanResult>> {
    override suspend fun emit(value: Pair<Boolean, ScanResult>) {
        val (activeTab, state) = value
        collector.emit(activeTab && state is ScanResult.Success)
    }
}

package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every scanned barcode of the upstream flow to a [ScanResult]. */
class ScanStateFlow(private val collector: Flow<String>, private val viewModel: ScanViewModel) :
    Flow<ScanResult> {
    /**
     * Each collection wraps the downstream collector, so every barcode the upstream flow emits
     * becomes one ScanResult.
     */
    override suspend fun collect(emit: FlowCollector<ScanResult>) {
        collector.collect(ScanStateCollector(emit, viewModel))
    }
}

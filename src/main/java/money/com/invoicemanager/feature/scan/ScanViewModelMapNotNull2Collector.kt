/*
 * Emits each confirmed period event's raw string downstream; an event whose rawString is null is
 * dropped without emitting.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMapNotNull2Collector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ScanEvent.OnPeriodConfirmed> {
    override suspend fun emit(value: ScanEvent.OnPeriodConfirmed) {
        value.rawString?.let { collector.emit(it) }
    }
}

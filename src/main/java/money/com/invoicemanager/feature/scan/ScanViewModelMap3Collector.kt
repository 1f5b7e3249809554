package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMap3Collector(
    private val collector: FlowCollector<String?>,
    private val model: ScanViewModel,
) : FlowCollector<ScanEvent.UpdatePeriod> {
    override suspend fun emit(value: ScanEvent.UpdatePeriod) {
        // On success this emits the event invoice's raw barcode, not newPeriod, and on failure
        // null. A missing number or period is sent as an empty string.
        collector.emit(
            model.invoiceRepository
                .updateInvoicePeriod(value.newPeriod, value.invoice.invoice.orEmpty(), value.invoice.period.orEmpty())
                .map { value.invoice.raw }
                .getOrNull(),
        )
    }
}

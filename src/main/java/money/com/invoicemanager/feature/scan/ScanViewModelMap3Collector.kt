package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanViewModelMap3Collector(
    private val collector: FlowCollector<String?>,
    private val model: ScanViewModel,
) : FlowCollector<ScanEvent.UpdatePeriod> {
    override suspend fun emit(value: ScanEvent.UpdatePeriod) {
        // On success this emits the event invoice's invoicePeriod, not newPeriod, and on failure
        // null. Missing BANs are sent as empty strings.
        collector.emit(
            model.invoiceRepository
                .updateInvoicePeriod(value.newPeriod, value.invoice.sellerBan.orEmpty(), value.invoice.buyerBan.orEmpty())
                .map { value.invoice.invoicePeriod }
                .getOrNull(),
        )
    }
}

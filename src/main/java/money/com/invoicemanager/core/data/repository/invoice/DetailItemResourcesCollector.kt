/*
 * Maps each upstream list of invoice detail resources to detail items, sorts them by prize value
 * and emits the sorted list to the wrapped collector.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.DetailItemResource
import invoice.resource.InvoiceAsDetailItemResource
import invoice.resource.toDetailItem
import kotlinx.coroutines.flow.FlowCollector

internal class DetailItemResourcesCollector(
    private val downstream: FlowCollector<List<DetailItemResource>>,
) : FlowCollector<List<InvoiceAsDetailItemResource>> {
    override suspend fun emit(value: List<InvoiceAsDetailItemResource>) {
        val result =
            value
                .map(InvoiceAsDetailItemResource::toDetailItem)
                .sortedWith(DetailPrizeComparator())
        downstream.emit(result)
    }
}

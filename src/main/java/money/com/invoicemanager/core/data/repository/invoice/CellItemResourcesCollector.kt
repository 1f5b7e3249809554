/*
 * Maps each upstream list of invoice cell resources to cell items, sorts them by prize value and
 * emits the sorted list to the wrapped collector.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.CellItemResource
import invoice.resource.InvoiceAsCellItemResource
import invoice.resource.toCellItem
import kotlinx.coroutines.flow.FlowCollector

internal class CellItemResourcesCollector(
    private val downstream: FlowCollector<List<CellItemResource>>,
) : FlowCollector<List<InvoiceAsCellItemResource>> {
    override suspend fun emit(value: List<InvoiceAsCellItemResource>) {
        val result =
            value
                .map(InvoiceAsCellItemResource::toCellItem)
                .sortedWith(CellPrizeComparator())
        downstream.emit(result)
    }
}

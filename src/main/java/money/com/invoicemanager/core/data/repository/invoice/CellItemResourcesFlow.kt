/*
 * Adapts a flow of invoice cell resource lists into a flow of prize-sorted cell item lists.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.CellItemResource
import invoice.resource.InvoiceAsCellItemResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CellItemResourcesFlow(
    private val upstream: Flow<List<InvoiceAsCellItemResource>>,
) : Flow<List<CellItemResource>> {
    override suspend fun collect(collector: FlowCollector<List<CellItemResource>>) {
        // Each collect call starts a new upstream collection through a fresh converting collector.
        upstream.collect(CellItemResourcesCollector(collector))
    }
}

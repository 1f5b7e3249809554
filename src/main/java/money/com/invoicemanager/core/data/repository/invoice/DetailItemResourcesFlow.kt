/*
 * Adapts a flow of invoice detail resource lists into a flow of prize-sorted detail item lists.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.DetailItemResource
import invoice.resource.InvoiceAsDetailItemResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DetailItemResourcesFlow(
    private val upstream: Flow<List<InvoiceAsDetailItemResource>>,
) : Flow<List<DetailItemResource>> {
    override suspend fun collect(collector: FlowCollector<List<DetailItemResource>>) {
        // Each collect call starts a new upstream collection through a fresh converting collector.
        upstream.collect(DetailItemResourcesCollector(collector))
    }
}

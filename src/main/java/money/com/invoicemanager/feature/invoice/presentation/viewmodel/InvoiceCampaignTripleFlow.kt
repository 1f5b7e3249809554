/*
 * Turns a flow of DrawStatus values into a flow of triples, adding a state and campaign map fixed
 * at construction to each status. Its types match the pair flow's output, so a (state, map) pair
 * from there can be extended here.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.model.prize.DrawStatus

class InvoiceCampaignTripleFlow constructor(
    private val source: Flow<DrawStatus>,
    private val state: InvoiceListViewModel.State,
    private val map: Map<InvoicePeriod, List<InvoiceCampaign>>,
) : Flow<Triple<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>, DrawStatus>> {

    override suspend fun collect(
        collector: FlowCollector<Triple<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>, DrawStatus>>
    ) {
        // Collection, completion and errors all follow the source flow, once for each collector.
        source.collect(
            InvoiceCampaignTripleCollector(
                collector = collector,
                state = state,
                map = map
            )
        )
    }
}

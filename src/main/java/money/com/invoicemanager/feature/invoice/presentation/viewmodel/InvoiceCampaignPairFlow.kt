/*
 * Wraps a flow of campaign maps keyed by InvoicePeriod as a flow of pairs, with the fixed state
 * placed first in each. Collecting it collects the source through InvoiceCampaignPairCollector.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign

/**
 * Αντιστοιχίζει κάθε map καμπανιών σε Pair (state, map).
 */
class InvoiceCampaignPairFlow constructor(
    private val source: Flow<Map<InvoicePeriod, List<InvoiceCampaign>>>,
    private val state: InvoiceListViewModel.State,
) : Flow<Pair<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>>>
    ) {
        // The source is collected anew for each collector, and completion or an exception from the
        // source ends this flow the same way.
        source.collect(
            InvoiceCampaignPairCollector(
                collector = collector,
                state = state
            )
        )
    }
}

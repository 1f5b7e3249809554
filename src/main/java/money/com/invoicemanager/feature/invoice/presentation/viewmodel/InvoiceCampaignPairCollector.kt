/*
 * Adapts a downstream collector of (state, campaign map) pairs. Each campaign map this collector
 * receives is forwarded paired with the one state fixed at construction.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign

class InvoiceCampaignPairCollector constructor(
    private val collector: FlowCollector<Pair<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>>>,
    private val state: InvoiceListViewModel.State
) : FlowCollector<Map<InvoicePeriod, List<InvoiceCampaign>>> {

    override suspend fun emit(
        value: Map<InvoicePeriod, List<InvoiceCampaign>>
    ) {

        // Suspends until the downstream collector has handled the pair, so any backpressure passes
        // straight through to the source.
        collector.emit(Pair(state, value))
    }
}

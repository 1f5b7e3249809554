/*
 * Forwards each DrawStatus it receives to a downstream collector as a triple. The triple holds the
 * fixed state, the fixed campaign map and that status.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.model.prize.DrawStatus

class InvoiceCampaignTripleCollector constructor(
    private val collector: FlowCollector<Triple<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>, DrawStatus>>,
    private val state: InvoiceListViewModel.State,
    private val map: Map<InvoicePeriod, List<InvoiceCampaign>>
) : FlowCollector<DrawStatus> {

    override suspend fun emit(
        value: DrawStatus
    ) {

        // Consumers read the triple by position: the state comes first, the map second and the
        // status last.
        collector.emit(Triple(state, map, value))

    }
}

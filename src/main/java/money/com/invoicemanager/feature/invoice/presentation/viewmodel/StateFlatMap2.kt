/*
 * Extends a state-and-rewards pair with the draw status for the state's own period. It emits one
 * Triple for each draw status the prize repository produces.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.model.prize.DrawStatus

/**
 * 第二層 flatMap：合併開獎狀態後組成三元組送出。
 */
internal suspend fun FlowCollector<Triple<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>, DrawStatus>>.stateFlatMap2(
    viewModel: InvoiceListViewModel,
    pair: Pair<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>>,
) {
    val (state, periodAwardsMap) = pair

    // The period is taken from the state, so each draw status matches the state's period. The
    // rewards map is passed through unchanged.
    emitAll(
        viewModel.invoicePrizeRepository.getDrawStatus(state.invoicePeriod.periodString)
            .map { Triple(state, periodAwardsMap, it) },
    )
}

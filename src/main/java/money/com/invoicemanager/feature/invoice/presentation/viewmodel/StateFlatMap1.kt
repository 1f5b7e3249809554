/*
 * Pairs one fixed state with every rewards-by-period map the view model emits, so each rewards
 * update re-emits that same state with the new map. emitAll returns only when that flow completes
 * or is cancelled.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign

/**
 * 把狀態與各期獎項表組成 Pair 送出。
 */
internal suspend fun FlowCollector<Pair<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>>>.stateFlatMap1(
    viewModel: InvoiceListViewModel,
    state: InvoiceListViewModel.State,
) {
    emitAll(viewModel.rewardsByPeriod.map { state to it })
}

/*
 * Acts on a combined state, rewards map and draw status. Only NewContent states load content, and
 * every other state passes through with no effect.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.model.prize.DrawStatus

/**
 * 依三元組中的狀態、獎項表與開獎狀態載入內容。
 */
internal suspend fun InvoiceListViewModel.handleTriple(triple: Triple<InvoiceListViewModel.State, Map<InvoicePeriod, List<InvoiceCampaign>>, DrawStatus>) {
    val (state, periodAwardsMap, drawStatus) = triple

    when (state) {
        is InvoiceListViewModel.State.NewContent -> {
            // A period with no entry gets an empty list, so content still loads. For example, a
            // map that holds only other periods gives this period no rewards.
            val rewards = periodAwardsMap[state.invoicePeriod] ?: emptyList()
            loadContent(state, rewards, drawStatus)
        }

        is InvoiceListViewModel.State.Error -> {
            val throwable = state.throwable
        }

        else -> Unit
    }
}

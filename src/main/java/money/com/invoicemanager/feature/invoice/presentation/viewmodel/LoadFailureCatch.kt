/*
 * Emits a LoadFailure that pairs the failed reload's query with the thrown error into the calling
 * collector.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 報告 reload 載入失敗到狀態鏈。
 */
internal suspend fun FlowCollector<InvoiceListViewModel.LoadResult>.emitLoadFailure(
    action: InvoiceListAction.Reload,
    throwable: Throwable,
) {
    emit(InvoiceListViewModel.LoadResult.LoadFailure(action.query, throwable))
}

/*
 * Starts the invoice query for one reload and forwards its results. An error from upstream becomes
 * a LoadFailure instead of ending the caller's flow.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import money.com.invoicemanager.fragment.MessageContent

/**
 * 載入 reload 對應的發票，套上 catch 後餵回狀態流。
 */
internal suspend fun FlowCollector<InvoiceListViewModel.LoadResult>.reloadFlatMap(
    viewModel: InvoiceListViewModel,
    action: InvoiceListAction.Reload,
) {
    val content = action.query.content
    // Each content kind fills only its own arguments: Text supplies the text, and Carrier supplies
    // the carrier id and type. Any argument whose kind doesn't match gets an empty string through
    // orEmpty.
    val invoices = viewModel.invoiceRepository.getInvoices(
        action.query.period.periodString,
        (content as? MessageContent.Text)?.text.orEmpty(),
        (content as? MessageContent.Carrier)?.carrierId.orEmpty(),
        (content as? MessageContent.Carrier)?.carrierType.orEmpty(),
    )
    emitAll(
        ReloadMap(
            source = invoices,
            viewModel = viewModel,
            reload = action,
        ).catch { emitLoadFailure(action, it) },
    )
}

/*
 * Turns each invoice list from a reload into a LoadSuccess for that reload's query.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import app.invoice2.CellItemResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新月份獎項後發射新的載入成功 action。
 */
internal class ReloadMapCollector(
    private val collector: FlowCollector<InvoiceListViewModel.LoadResult>,
    private val viewModel: InvoiceListViewModel,
    private val reload: InvoiceListAction.Reload,
) : FlowCollector<List<CellItemResource>> {
    override suspend fun emit(value: List<CellItemResource>) {
        // Runs before each success is emitted, once per list rather than once per reload. If it
        // throws, the source stops and the catch in reloadFlatMap reports the reload as a
        // LoadFailure.
        viewModel.fetchRewardListFor(reload.query.period)
        collector.emit(
            InvoiceListViewModel.LoadResult.LoadSuccess(
                query = reload.query,
                items = value,
            ),
        )
    }
}

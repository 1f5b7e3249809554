/*
 * Wraps the repository's invoice-list flow as a LoadResult flow for one reload. Each collect
 * starts a fresh collection of the source and routes every list through ReloadMapCollector, which
 * refreshes rewards and wraps the list as a success.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import app.invoice2.CellItemResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把重新載入的結果轉成 action，並順帶刷新獎項。
 */
internal class ReloadMap(
    private val source: Flow<List<CellItemResource>>,
    private val viewModel: InvoiceListViewModel,
    private val reload: InvoiceListAction.Reload,
) : Flow<InvoiceListViewModel.LoadResult> {
    override suspend fun collect(collector: FlowCollector<InvoiceListViewModel.LoadResult>) {
        source.collect(
            ReloadMapCollector(
                collector = collector,
                viewModel = viewModel,
                reload = reload,
            ),
        )
    }
}

/*
 * Feeds a LoadResult flow back into the view model by passing each result to processAction, one at
 * a time in emission order.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 發射器把 action 餵回狀態引擎。
 */
internal class StateCollector(
    private val viewModel: InvoiceListViewModel,
) : FlowCollector<InvoiceListViewModel.LoadResult> {
    override suspend fun emit(value: InvoiceListViewModel.LoadResult) {
        viewModel.processAction(value)
    }
}

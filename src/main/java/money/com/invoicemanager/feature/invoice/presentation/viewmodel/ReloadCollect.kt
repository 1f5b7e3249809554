/*
 * Loads each reload action through reloadFlatMap and hands every LoadResult to the view model
 * through StateCollector.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.transformLatest

/**
 * 收集 reload 請求並送回狀態引擎。
 */
internal suspend fun InvoiceListViewModel.collectReloads(reloadState: Flow<InvoiceListAction.Reload>) {
    val debounced = g_2.r(g_2.s(reloadState), 300L)
    // transformLatest cancels a load that is still running as soon as a newer reload arrives, so
    // results for an older query stop.
    val reloads = debounced.transformLatest { action ->
        reloadFlatMap(this@collectReloads, action)
    }
    reloads.collect(StateCollector(this))
}

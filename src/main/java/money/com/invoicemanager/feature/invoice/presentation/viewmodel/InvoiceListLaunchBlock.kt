/*
 * Starts two sibling coroutines in the given scope and returns without waiting for either. One
 * runs reloadStateBlock over the reload actions and the other runs the reward block.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

private class InvoiceListLaunchBlock constructor(
    private val reloadState: Flow<InvoiceListAction.Reload>,
    private val model: InvoiceListViewModel,
) {
    suspend fun run(
        scope: CoroutineScope
    ) {

        scope.launch {
            reloadStateBlock(
                reloadState = reloadState,
                model = model
            )
        }

        scope.launch {
            // Here this is the launched coroutine, so any work the reward block starts is
            // cancelled along with it.
            RewardCollectionBlock(
                model = model
            ).run(scope = this)
        }
    }


}

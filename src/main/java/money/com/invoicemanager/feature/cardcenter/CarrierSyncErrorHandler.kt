/*
 * Handles an error thrown while collecting carrier fetch states by setting the reorder state's
 * isSyncing to false, so it is not left true after the last isLoading emission. Nothing is emitted
 * to the collector, and the cause is not otherwise used.
 */
package money.com.invoicemanager.feature.cardcenter

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

internal class CarrierSyncErrorHandler(private val viewModel: CarrierManagementViewModel) :
    suspend (FlowCollector<RemoteCarrierListService.FetchState>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RemoteCarrierListService.FetchState>,
        cause: Throwable
    ) {
        viewModel.getReorderState().isSyncing = false
    }
}

/*
 * Applies fetch-state emissions from a remote carrier list fetch to the carrier view model. Every
 * emission copies isLoading into the reorder state's isSyncing. A success merges the fetched
 * carriers into the current search results and saves the merged list, while a failure only shows a
 * toast. The preserveOrder flag and the tutorial given at construction are passed to
 * CarrierListMerger on each success.
 */
package money.com.invoicemanager.feature.cardcenter

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.domain.CarrierListMerger
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

class CarrierSyncCollector(
    private val viewModel: CarrierManagementViewModel,
    private val context: Context,
    private val preserveOrder: Boolean,
    private val tutorial: CarrierWebTutorial
) : FlowCollector<RemoteCarrierListService.FetchState> {

    override suspend fun emit(value: RemoteCarrierListService.FetchState) {
        // isSyncing mirrors isLoading on every emission, whether that emission is success,
        // failure or neither.
        viewModel.getReorderState().isSyncing = value.isLoading
        // isSuccess is tested first, so an emission flagged as both success and failure is handled
        // as a success.
        when {
            value.isSuccess -> {
                Toast.makeText(context, "歸戶狀態同步完成", Toast.LENGTH_SHORT).show()
                val oldList = viewModel.getReorderState().searchResults
                // Fetched items are converted to carrier models before they are merged with the
                // existing list.
                val newList = CarrierListMerger
                    .mergeCarrierModels(
                        context,
                        oldList,
                        value.list.map { it.toCarrierModel() },
                        preserveOrder,
                        tutorial
                    )
                // Auto-sync is switched off before the merged list is saved.
                viewModel.isCarrierAutoSync = false
                viewModel.saveCarriers(newList)
            }

            value.isFailure -> {
                Toast.makeText(context, "載入失敗，請確認網路連線", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

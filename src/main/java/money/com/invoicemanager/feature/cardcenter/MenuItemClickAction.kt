/*
 * Click handler for a carrier menu item that sets state for the chosen action and then closes the
 * menu. Sort turns on sorting in the view model's reorder state. Sync logs a carrier update event
 * with false, then stores a new sync config with preserveOrder and uuid both true.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.runtime.MutableState
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

/**
 * 依選單項目處理點擊：排序時開啟排序，同步時記錄事件並設定同步參數，
 * 兩者處理後都會收合選單；其他項目不處理。
 */
internal class MenuItemClickAction(
    private val item: CarrierMenuItem,
    private val viewModel: CarrierManagementViewModel,
    private val analyticsHelper: AnalyticsTracker,
    private val expanded: MutableState<Boolean>,
    private val carriersSyncConfig: MutableState<CarriersSyncConfig?>,
) : () -> Unit {
    override fun invoke() {
        when (item) {
            CarrierMenuItem.Sort -> {
                viewModel.reorderState.setSorting(true)
            }

            CarrierMenuItem.Sync -> {
                analyticsHelper.trackCarrierUpdate(false)
                setCarriersSyncConfigRaw(
                    carriersSyncConfig,
                    CarriersSyncConfig(preserveOrder = true, uuid = true),
                )
            }

            else -> return
        }
        // Reached only for Sort and Sync, because the early return skips it for other items, which
        // leave the menu open.
        writeExpanded(expanded, false)
    }
}

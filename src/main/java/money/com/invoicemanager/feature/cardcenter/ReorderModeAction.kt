/*
 * Callback that switches the view model's reorder state into reordering, which hides the reorder
 * button and shows the commit button instead.
 */
package money.com.invoicemanager.feature.cardcenter

import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

/**
 * 進入載具重新排序模式。
 */
internal class ReorderModeAction(
    private val viewModel: CarrierManagementViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reorderState.setReordering(true)
    }
}

/*
 * Callback that asks the carrier management view model to commit the current reordering, for
 * example when the commit button is tapped.
 */
package money.com.invoicemanager.feature.cardcenter

import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

/**
 * 提交（儲存）重新排序的順序。
 */
internal class CommitReorderAction(
    private val viewModel: CarrierManagementViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.commitReordering()
    }
}

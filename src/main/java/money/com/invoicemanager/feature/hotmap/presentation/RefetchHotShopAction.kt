/*
 * Calls performRefetch on the view model's selected shop, and does nothing when no shop is
 * selected.
 */
package money.com.invoicemanager.feature.hotmap.presentation

internal class RefetchHotShopAction(
    private val activity: HotMapActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.uiState.selectedShop?.performRefetch()
    }
}

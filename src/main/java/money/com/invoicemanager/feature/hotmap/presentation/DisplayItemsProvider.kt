/*
 * Returns the current topic state's display items from the view model, or an empty list when there
 * is no topic state.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.HotItem

internal class DisplayItemsProvider(private val activity: HotMapActivity) {
    operator fun invoke(): List<HotItem> =
        activity.viewModel.uiState.topicState?.displayItems.orEmpty()
}

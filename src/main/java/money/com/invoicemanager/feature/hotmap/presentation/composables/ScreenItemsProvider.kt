/*
 * Supplies the screen's display items on each call, reading topicState afresh; a missing topic
 * state or item list gives an empty list.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

internal class ScreenItemsProvider(
    private val screenState: HotMapState,
) : () -> List<HotItem> {
    override fun invoke(): List<HotItem> = screenState.topicState?.displayItems.orEmpty()
}

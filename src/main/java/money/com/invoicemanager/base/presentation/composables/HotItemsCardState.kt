/*
 * Supplies preview arguments for HotItemsCard: HotItemsCardState groups them, and the provider
 * yields four variants built from one empty state.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

/**
 * The arguments of one HotItemsCard preview.
 */
data class HotItemsCardState(
    val hotMapHeadLine: HotMapHeadLine?,
    val storeTypes: List<StoreType>,
    val hotItems: List<HotItem>,
    val isLocationEnabled: Boolean,
    val isRefreshing: Boolean,
    val shouldBlurContent: Boolean,
)

/**
 * Previews the card with no data (location on and off), blurred, and blurred while refreshing.
 */
class HotItemsCardStatePreviewProvider : PreviewParameterProvider<HotItemsCardState> {
    /**
     * No headline, store types or items, with location on and nothing blurred or refreshing.
     */
    private val empty = HotItemsCardState(
        hotMapHeadLine = null,
        storeTypes = emptyList(),
        hotItems = emptyList(),
        isLocationEnabled = true,
        isRefreshing = false,
        shouldBlurContent = false,
    )

    /**
     * Each variant copies empty and changes only the named flags, so the previews differ in
     * exactly those.
     */
    override val values: Sequence<HotItemsCardState> = sequenceOf(
        empty,
        empty.copy(isLocationEnabled = false),
        empty.copy(shouldBlurContent = true),
        empty.copy(shouldBlurContent = true, isRefreshing = true),
    )
}

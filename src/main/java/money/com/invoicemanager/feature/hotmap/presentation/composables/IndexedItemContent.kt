/*
 * Renders one row of a lazy list of hot items: a small spacer, then a card. The card shows the
 * item's rank, which starts at one, and whether the item equals the selected one. Both click
 * callbacks are passed through unchanged.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.feature.hotmap.domain.HotItem

class IndexedItemContent(
    private val items: List<*>,
    private val selectedHotItem: HotItem?,
    private val onHotItemClick: (HotItem) -> Unit,
    private val onGoToHotShopClick: (HotItem) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The list is untyped, so a non-HotItem entry throws a ClassCastException here.
        val hotItem = items[index] as HotItem
        Spacer(
            Modifier
                .i(6.dp)
        )
        // The rank is index + 1, so index 0 is shown as rank 1.
        HotItemCard(
            rank = index + 1,
            item = hotItem,
            isSelected = selectedHotItem == hotItem,
            onClick = onHotItemClick,
            onGoToHotShopClick = onGoToHotShopClick,
        )
    }
}

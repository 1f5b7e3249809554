/*
 * Shows ShopContentsCard for a given HotShop, with all three click handlers as no-ops, so the card
 * renders but ignores taps.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.Composable
import money.com.invoicemanager.feature.hotmap.domain.HotShop

private class ShopContentCardPreviewContent(
    private val hotShop: HotShop,
) {
    @Composable
    operator fun invoke() {
        ShopContentsCard(
            hotShop = hotShop,
            onHotShopClick = {},
            onCylaRioClick = {},
            onReviewClick = {},
        )
    }
}

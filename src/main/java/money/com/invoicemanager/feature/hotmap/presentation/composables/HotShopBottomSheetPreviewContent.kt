/*
 * Shows HotShopBottomSheet for a fixed HotShop, with no-op callbacks and empty content. The shop
 * is wrapped as a LazyHotShop whose loader is already finished, so the sheet never waits on
 * loading.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CompletableDeferred
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop

@OptIn(ExperimentalMaterialApi::class)
private class HotShopBottomSheetPreviewContent(
    private val bottomSheetState: ModalBottomSheetState,
    private val hotShop: HotShop,
) {
    @Composable
    operator fun invoke() {
        // This scope belongs to the composition and is cancelled when the preview leaves it.
        val coroutineScope = rememberCoroutineScope()
        // The loader lambda is kept across recompositions and rebuilt only when hotShop changes.
        // Each call returns a deferred that is already completed with that shop.
        val instVal = remember(
            hotShop
        ) {
            { CompletableDeferred(hotShop) }
        }
        HotShopBottomSheet(
            bottomSheetState = bottomSheetState,
            hotShop = LazyHotShop(
                coroutineScope,
                instVal
            ),
            onItemClick = {},
            onCylaRioClick = {},
            content = {},
        )
    }
}

/*
 * Renders the leading "all hot list" entry of the topic button row. The entry counts as selected
 * when no store type is selected, and its background, icon tint and label follow from that. The
 * click handler is remembered in the composer, so one AllHotListClickCallback instance is reused
 * across recompositions until onAllHotListClick changes. Everything is then handed to
 * showMapInfoOverlay.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource

import coil.request.ImageRequest

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.brandGreen3
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

internal class HotMapTopicButtonsAllItem(
    private val selectedStoreType: StoreType?,
    private val context: Context,
    private val onAllHotListClick: () -> Unit,
    private val dirty: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1865816821, changed, -1, "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapTopicButtons.<anonymous>.<anonymous> (HotMapScreen.kt:855)")
            }
            // A null selectedStoreType means the all entry is active; once a store type is chosen,
            // isAllSelected turns false, the brandGreen3 background is dropped and the icon gets
            // no tint.
            val isAllSelected: Boolean = selectedStoreType == null
            val backgroundColor: Color = if (selectedStoreType == null) Color.brandGreen3 else Color.g()
            // The icon is a local drawable resource, so the request is rebuilt on each run but
            // always points at the same image.
            val icon32ImageRequest: ImageRequest = ImageRequest.Builder(context)
                .data(R.drawable.icon_hot_map_tag_all_hot_list)
                .build()
            val iconTint: ColorFilter? = if (selectedStoreType == null) ColorFilter.tint(Color.g()) else null
            val text: String = stringResource(R.string.hot_map_tag_all_hot_list, composer, 0)
            // The start and end of this replaceable group must stay paired; the remembered slot
            // inside it is only matched correctly while the calls in the group keep the same
            // order.
            composer.startReplaceableGroup(1157296644)
            val invalid: Boolean = composer.changed(onAllHotListClick)
            var rememberedValue: Any? = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet; a
            // changed onAllHotListClick also forces a new wrapper, so the old lambda is not kept.
            if (invalid || rememberedValue === Composer.Empty) {
                val newValue: Any = AllHotListClickCallback(onAllHotListClick)
                composer.updateRememberedValue(newValue)
                rememberedValue = newValue
            }
            composer.endReplaceableGroup()
            // The cast holds because the only value this code writes into the slot is an
            // AllHotListClickCallback.
            showMapInfoOverlay(
                isAllSelected,
                backgroundColor,
                icon32ImageRequest,
                iconTint,
                text,
                rememberedValue as () -> Unit,
                composer,
                0x200,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

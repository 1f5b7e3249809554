/*
 * Renders one store-type button for each index of the lazy row. It looks up the store type at that
 * index and marks it selected when it equals selectedStoreType, which picks the on or off icon URL
 * and the background. A TopicButtonClick bound to that store type is remembered, so each button
 * reports its own store type to onTopicClick. The button is drawn through showMapInfoOverlay with
 * no icon tint.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

import coil.request.ImageRequest

import money.com.invoicemanager.base.presentation.brandGreen3
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

class HotMapTopicButtonsItems(
    private val items: List<StoreType>,
    private val selectedStoreType: StoreType?,
    private val context: Context,
    private val onTopicClick: (StoreType) -> Unit,
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Collect which inputs changed so the composer can decide whether to skip.
        var flags: Int = changed
        if ((changed and 0xe) == 0) {
            flags = flags or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        if ((flags and 0x2db) != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            // Throws IndexOutOfBoundsException if index is outside items, so the row's item count
            // must match items.size.
            val storeType: StoreType = items[index]
            // Comparing with a null selectedStoreType is always false, so no button is marked
            // selected while the all entry is active.
            val isSelected: Boolean = storeType == selectedStoreType
            // For example, the selected store type shows onStateIconUrl and every other one shows
            // offStateIconUrl.
            val iconUrl: String = if (isSelected) storeType.onStateIconUrl else storeType.offStateIconUrl
            val icon32ImageRequest: ImageRequest = ImageRequest.Builder(context)
                .data(iconUrl)
                .build()
            val backgroundColor: Color = if (isSelected) Color.brandGreen3 else Color.g()
            val itemLabel: String = storeType.displayName
            composer.startReplaceableGroup(511388516)
            // The non-short-circuit or makes both changed calls run every time, so each stored
            // comparison value stays current; checking storeType keeps a slot reused at this index
            // from holding a click bound to an earlier store type.
            val invalid: Boolean = composer.changed(onTopicClick) or composer.changed(storeType)
            var rememberedValue: Any? = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = TopicButtonClick(onTopicClick, storeType)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            showMapInfoOverlay(isSelected, backgroundColor, icon32ImageRequest, null, itemLabel, rememberedValue as () -> Unit, composer, 0x200, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

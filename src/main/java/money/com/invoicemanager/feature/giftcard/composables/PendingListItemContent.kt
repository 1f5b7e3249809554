/*
 * Draws one pending reward row in a lazy list. It takes the element at the given index as
 * RewardItem.Pending and passes it to CylaRioBoardPendingItem, which is always enabled and uses
 * the stored click handler. Change flags for the item scope and the index are merged into a local
 * value. That value decides whether the row can be skipped, and trace events wrap the draw only
 * while tracing is on.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import cylario.RewardItem

class PendingListItemContent(
    private val items: List<Any?>,
    private val onItemClick: (RewardItem.Pending) -> Unit,
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        `$changed$iv`: Int
    ) {
        var `$dirty$iv`: Int = `$changed$iv`
        if (`$changed$iv` and 14 == 0) {
            `$dirty$iv` =
                `$dirty$iv` or if (composer.changed(`$this$items`)) 4 else 2
        }
        if (`$changed$iv` and 112 == 0) {
            `$dirty$iv` = `$dirty$iv` or if (composer.changed(index)) 32 else 16
        }
        // Example: a $changed$iv of 128 with scope and index unchanged becomes 130, then 146, and
        // 146 and 731 = 146, so the row may skip.
        if (`$dirty$iv` and 731 == 146) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(-632812321, `$dirty$iv`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
        }
        // Throws if the index is out of range or the element is not a Pending item.
        val item = items.get(index) as RewardItem.Pending
        CylaRioBoardPendingItem(
            modifier = with(`$this$items`) {
                Modifier.b(0.66f)
            },
            item = item,
            enabled = true,
            onItemClick = onItemClick,
            composer = composer,
            `$dirty` = 448 or (dirty and 7168),
            `$dirty1` = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

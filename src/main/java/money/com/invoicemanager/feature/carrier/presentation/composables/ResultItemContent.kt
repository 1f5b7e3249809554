/*
 * Draws one row of the search results list. Each call takes the tutorial at index and shows it
 * with the keyword and click callback through SampleCarrierItem. It adds a divider under every row
 * except lastItem. Before drawing, it merges the caller's change flags with checks of scope and
 * index. It skips the row when those flags show nothing new and the composer allows skipping.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import money.com.invoicemanager.base.presentation.black07
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class ResultItemContent(
    private val items: List<CarrierWebTutorial>,
    private val keyword: String,
    private val onCarrierClick: (CarrierWebTutorial) -> Unit,
    private val dirty: Int,
    private val lastItem: CarrierWebTutorial?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Collect which inputs changed so that an unchanged item can be skipped.
        var dirtyBits = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Index is checked only when the caller left bits 0x70 empty: a changed index adds 32, and
        // an unchanged one adds 16.
        if ((changed and 0x70) == 0) {
            dirtyBits = dirtyBits or (if (composer.changed(index)) 32 else 16)
        }
        // With changed 0 and both scope and index unchanged, dirtyBits is 2 or 16 = 18. Masked by
        // 0x2db that stays 18, not 146, so the row still draws; skipping also needs bit 128 from
        // changed.
        if ((dirtyBits and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirtyBits, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            val tutorial = items[index]
            SampleCarrierItem(
                tutorial,
                keyword,
                onCarrierClick,
                composer,
                (((dirtyBits and 0xe) shr 3) and 0xe) or ((dirty shr 6) and 0x70) or ((dirty shr 6) and 0x380),
                0,
            )

            // Every item except the last one is followed by a divider.
            if (lastItem !== tutorial) {
                // The test compares references, so a null lastItem gives every row a divider, and
                // only the exact instance stored as lastItem goes without one.
                Divider(null, Dp(0.0f), Color.black07, composer, 0, 3)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

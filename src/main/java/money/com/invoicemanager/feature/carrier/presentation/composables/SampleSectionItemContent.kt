/*
 * Draws one category section of a lazy list. Each call takes the category and its tutorials at
 * index and passes them to CarrierSearchSection, together with the row background color and click
 * callback. The same flag merge as the result rows runs first, checking scope and index. A section
 * whose inputs are unchanged is then skipped while the composer allows it.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import money.com.invoicemanager.feature.carrier.domain.model.CarrierCategory
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class SampleSectionItemContent(
    private val items: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>,
    private val rowBackgroundColor: Long,
    private val onCarrierClick: (CarrierWebTutorial) -> Unit,
    private val dirty: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Collect which inputs changed so that an unchanged section can be skipped.
        var dirtyBits = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirtyBits = dirtyBits or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked flags to equal exactly 146; an unchanged scope and index
        // checked here contribute only 18 of that.
        if ((dirtyBits and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirtyBits, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            // Both parts come from the same pair, so a category is always drawn with its own
            // tutorial list.
            val (category, carrierList) = items[index]
            // The flags keep only the 0x70 and 0xe000 bits of the captured dirty value and always
            // add 0x1000, so a dirty value of 0x20 gives 0x1020.
            CarrierSearchSection(
                null,
                rowBackgroundColor,
                category,
                carrierList,
                onCarrierClick,
                composer,
                (dirty and 0x70) or 0x1000 or (dirty and 0xe000),
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

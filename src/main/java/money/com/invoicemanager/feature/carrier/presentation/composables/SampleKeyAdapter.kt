/*
 * Maps a list index to a key by handing the category and tutorial pair at that position to key.
 * The result must be non-null, and an out-of-range index throws.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import money.com.invoicemanager.feature.carrier.domain.model.CarrierCategory
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class SampleKeyAdapter(
    private val key: (Pair<CarrierCategory, List<CarrierWebTutorial>>) -> Any,
    private val items: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

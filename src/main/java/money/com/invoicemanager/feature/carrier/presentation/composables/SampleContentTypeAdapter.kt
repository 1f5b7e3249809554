/*
 * Maps a list index to a content type by reading the category and tutorial pair at items[index]
 * and passing it to contentType; an out-of-range index throws.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import money.com.invoicemanager.feature.carrier.domain.model.CarrierCategory
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class SampleContentTypeAdapter(
    private val contentType: (Pair<CarrierCategory, List<CarrierWebTutorial>>) -> Any?,
    private val items: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

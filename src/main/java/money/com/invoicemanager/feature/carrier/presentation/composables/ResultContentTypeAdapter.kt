/*
 * Turns a list index into a content type by passing the tutorial at that position to contentType;
 * an index outside items throws.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class ResultContentTypeAdapter(
    private val contentType: (CarrierWebTutorial) -> Any?,
    private val items: List<CarrierWebTutorial>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

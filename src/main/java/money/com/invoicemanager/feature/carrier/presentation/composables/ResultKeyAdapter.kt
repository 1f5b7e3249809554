/*
 * Maps a list index to whatever key returns for the tutorial at that position; an index outside
 * items throws.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class ResultKeyAdapter(
    private val key: (CarrierWebTutorial) -> Any,
    private val items: List<CarrierWebTutorial>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

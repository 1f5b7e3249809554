/*
 * Bundles the callbacks a carrier management screen uses for clicks, deletion and reorder checks,
 * so the caller passes them as one value. empty() gives a delegate that ignores every click.
 */
package money.com.invoicemanager.feature.carrier.presentation

import money.com.invoicemanager.feature.carrier.domain.model.CarrierMenuItem
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel

data class CarrierManagementScreenDelegate(
    val onCarrierAggregationQuestionClick: () -> Unit,
    val onCarrierAggregationItemClick: (carrierMenuItem: CarrierMenuItem) -> Unit,
    val onUserCarrierClick: (item: CarrierModel) -> Unit,
    val onCarrierItemDeleteClick: (item: CarrierModel) -> Unit,
    val canReorderCarrierItem: (item: CarrierModel) -> Boolean,
) {

    companion object {
        /**
         * Every item counts as reorderable here, even though all the click handlers do nothing.
         */
        fun empty() = CarrierManagementScreenDelegate(
            onCarrierAggregationQuestionClick = { },
            onCarrierAggregationItemClick = { },
            onUserCarrierClick = { },
            onCarrierItemDeleteClick = { },
            canReorderCarrierItem = { true },
        )
    }
}

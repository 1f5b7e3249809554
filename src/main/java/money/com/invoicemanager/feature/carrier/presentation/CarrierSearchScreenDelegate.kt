/*
 * Bundles the search screen's back and sample-carrier click callbacks; empty() supplies no-op
 * handlers so the type can be built without real actions.
 */
package money.com.invoicemanager.feature.carrier.presentation

import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

data class CarrierSearchScreenDelegate(
    val onBackClick: () -> Unit,
    val onSampleCarrierClick: (CarrierWebTutorial) -> Unit,
) {
    companion object {
        fun empty() = CarrierSearchScreenDelegate(
            onBackClick = {},
            onSampleCarrierClick = {},
        )
    }
}

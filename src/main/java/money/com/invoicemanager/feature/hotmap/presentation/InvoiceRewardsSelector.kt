/*
 * Returns the selected shop's invoice rewards, or null when no shop is selected or its reward list
 * is empty.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio

class InvoiceRewardsSelector(
    private val state: HotMapState
) : () -> List<CylaRio>? {

    override fun invoke(): List<CylaRio>? {
        return state.selectedShop?.value?.invoiceRewards?.takeIf { it.isNotEmpty() }
    }
}

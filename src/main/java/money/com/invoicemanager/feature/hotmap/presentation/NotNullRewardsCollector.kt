/*
 * Passes each non-null reward list to the downstream collector and drops nulls, so an empty list
 * still gets through.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio

class NotNullRewardsCollector(
    private val downstream: FlowCollector<List<CylaRio>>
) : FlowCollector<List<CylaRio>?> {

    override suspend fun emit(value: List<CylaRio>?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}

/*
 * Turns a flow of nullable reward lists into a flow of non-null lists by collecting the upstream
 * through NotNullRewardsCollector on every collect call.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio

class NotNullRewardsFlow(
    private val upstream: Flow<List<CylaRio>?>
) : Flow<List<CylaRio>> {

    override suspend fun collect(collector: FlowCollector<List<CylaRio>>) {
        upstream.collect(NotNullRewardsCollector(collector))
    }
}

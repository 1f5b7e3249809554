/*
 * Wraps a flow of nullable locations so that collecting it yields only the non-null ones, routing
 * each upstream value through the not-null collector.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HotMapCurrentLocationMapNotNullFlow(
    private val upstream: Flow<MapLocation?>,
) : Flow<MapLocation> {
    override suspend fun collect(collector: FlowCollector<MapLocation>) {
        upstream.collect(HotMapCurrentLocationMapNotNullCollector(collector))
    }
}

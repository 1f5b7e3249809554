/*
 * Drops null values from a flow of optional map locations, so the downstream collector gets only
 * real locations; HotMapCurrentLocationMapNotNullFlow feeds it.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import kotlinx.coroutines.flow.FlowCollector

class HotMapCurrentLocationMapNotNullCollector<T>(
    private val downstream: FlowCollector<MapLocation>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val location = value as MapLocation?
        if (location != null) {
            downstream.emit(location)
        }
    }
}

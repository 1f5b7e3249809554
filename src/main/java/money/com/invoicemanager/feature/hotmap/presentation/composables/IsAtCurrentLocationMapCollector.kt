/*
 * Maps each upstream location to a flag that is true when the location lies within 3.0 of the user
 * location held in Compose state.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.State
import app.model2.MapLocation
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils

class IsAtCurrentLocationMapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val userLocation: State<MapLocation?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val u = userLocation.value
        val loc = value as MapLocation
        // The user location is read afresh for each value, and with none yet the flag is false.
        // For example, distances of 2.5 and 3.0 give true, while 3.1 gives false.
        val atUs = u != null && GeoUtils.distanceBetween(u, loc) <= 3.0
        downstream.emit(atUs)
    }
}

/*
 * Turns a stream of locations into a stream of at-current-location flags. Each collection checks
 * every location against the shared user location State through IsAtCurrentLocationMapCollector.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.State
import app.model2.MapLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAtCurrentLocationMapFlow(
    private val upstream: Flow<MapLocation>,
    private val userLocation: State<MapLocation?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAtCurrentLocationMapCollector(collector, userLocation))
    }
}

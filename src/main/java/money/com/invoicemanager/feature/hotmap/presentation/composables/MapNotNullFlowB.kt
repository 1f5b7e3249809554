/*
 * Turns a stream of optional locations into one of present locations. Collecting it collects the
 * source once through a wrapper collector.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.MapLocation

class MapNotNullFlowB(
    private val source: Flow<MapLocation?>,
) : Flow<MapLocation> {
    class Collector(
        private val collector: FlowCollector<MapLocation>,
    ) : FlowCollector<MapLocation?> {
        override suspend fun emit(value: MapLocation?) {
            // A null emission is dropped silently, so downstream collectors never see it.
            value?.let { mapLocation -> collector.emit(mapLocation) }
        }
    }

    override suspend fun collect(collector: FlowCollector<MapLocation>) {
        source.collect(
            Collector(collector)
        )
    }
}

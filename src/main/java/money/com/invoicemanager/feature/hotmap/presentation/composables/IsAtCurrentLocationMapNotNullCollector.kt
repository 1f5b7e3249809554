/*
 * Forwards only non-null locations to the downstream collector and skips nulls, just as
 * HotMapCurrentLocationMapNotNullCollector does; IsAtCurrentLocationMapNotNullFlow feeds it.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import kotlinx.coroutines.flow.FlowCollector

class IsAtCurrentLocationMapNotNullCollector<T>(
    private val downstream: FlowCollector<MapLocation>,
) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val location = value as MapLocation?
            if (location != null) {
                downstream.emit(location)
            }
        }
    }

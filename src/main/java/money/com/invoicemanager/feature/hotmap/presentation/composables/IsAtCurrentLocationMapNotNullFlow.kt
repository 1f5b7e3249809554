/*
 * Exposes a flow of nullable locations as a flow of non-null ones by collecting the upstream
 * through IsAtCurrentLocationMapNotNullCollector.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAtCurrentLocationMapNotNullFlow(
    private val upstream: Flow<MapLocation?>,
) : Flow<MapLocation> {
    override suspend fun collect(collector: FlowCollector<MapLocation>) {
        upstream.collect(IsAtCurrentLocationMapNotNullCollector(collector))
    }
    }

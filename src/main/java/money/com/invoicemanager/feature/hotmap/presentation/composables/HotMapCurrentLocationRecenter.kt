/*
 * Recenters the map camera on the user. It reads the event flow from the screen state, waits for
 * that flow's first non-null location, animates the camera there, and then reports that location
 * back. If any of these pieces is missing, the call ends silently.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.State
import app.model2.MapLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.firstOrNull
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

internal class HotMapCurrentLocationRecenter(
    private val screenState: HotMapState,
    private val cameraPositionStateHolder: State<CameraPositionState?>,
    private val onUserRecenterCameraDone: (MapLocation) -> Unit,
) {
    /** Waits for the first non-null user location, animates the camera to it and reports it. */
    suspend fun recenter() {
        // With no event flow, no camera state or no location, recenter returns before animating,
        // so the callback never fires.
        val eventFlow = screenState.eventFlow ?: return
        // firstOrNull suspends until a non-null location arrives and stops collecting after it; it
        // gives null only if the flow completes first.
        val loc = HotMapCurrentLocationMapNotNullFlow(eventFlow).firstOrNull() ?: return
        val cps = cameraPositionStateHolder.value ?: return
        // animate suspends for the 350 ms move to zoom 15.5, so the callback runs after the camera
        // has arrived.
        cps.animate(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(loc.toLatLng(), 15.5f),
            ),
            durationMs = 350,
        )
        onUserRecenterCameraDone(loc)
    }
}

/*
 * Moves the map camera to a location at a fixed zoom with a 350 ms animation. If the animation is
 * cancelled before the camera has started moving, it jumps straight to the target instead. The
 * outcome, including any failure, is then passed to unwrapResult.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import java.util.concurrent.CancellationException
import app.model2.MapLocation
import app.util.unwrapResult

suspend fun HotMapCameraEffect(location: MapLocation, cameraPositionState: CameraPositionState) {
    "HotMap LaunchedEffect will set cameraLocation location: $location."

    // The zoom is fixed at 15.5, so every call recentres at that scale whatever the current zoom.
    val newCamera = CameraPosition.fromLatLngZoom(location.toLatLng(), 15.5f)
    runCatching {
        cameraPositionState.animate(
            update = CameraUpdateFactory.newCameraPosition(newCamera),
            durationMs = 350,
        )
    }.onFailure { t ->
        val reason = cameraPositionState.cameraMoveStartedReason
        "HotMap LaunchedEffect set cameraLocation failed. ($reason)"

        // If the animation was cancelled but it has not started, force it
        if (t is CancellationException && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.NO_MOVEMENT_YET) {
            // Setting the position directly skips the animation, so the target is still applied
            // when the animation never began.
            cameraPositionState.position = newCamera
        }
    }.unwrapResult()
}

fun MapLocation.toLatLng(): LatLng = LatLng(latitude, longitude)

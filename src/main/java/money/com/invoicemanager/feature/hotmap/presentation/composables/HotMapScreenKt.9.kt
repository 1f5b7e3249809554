package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model2.MapLocation
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun HotMapCurrentLocationButton(
    modifier: Modifier = Modifier,
    screenState: HotMapState,
    onUserRecenterCameraDone: (currentLocation: MapLocation?) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Get current value of the camera state
    // Can be null
    val cameraPositionStateHolder = produceState<CameraPositionState?>(null, screenState.cameraPositionProvider) {
        // If no provider is set, this stays null, and clicks return without calling back.
        value = screenState.cameraPositionProvider?.invoke()
    }

    // Null while the camera is moving
    val cameraCurrentPositionHolder = remember(cameraPositionStateHolder) {
        // Recomputed only when the provider state, isMoving or position changes.
        derivedStateOf<MapLocation?> {
            val cameraPositionState = cameraPositionStateHolder.value ?: return@derivedStateOf null
            if (cameraPositionState.isMoving) return@derivedStateOf null
            val pos = cameraPositionState.position
            newCameraPosition(pos.target, pos.zoom)
        }
    }

    // Compares the latest current location with the stopped camera position
    val isAtCurrentLocation by produceState(
        false,
        lifecycleOwner,
        screenState.eventFlow,
        cameraCurrentPositionHolder.value
    ) {
        // The producer restarts whenever the stopped camera position changes, so the check reruns
        // after each camera stop. If eventFlow is null, the value stays false.
        screenState.eventFlow
            ?.mapNotNull { it }
            ?.map { location -> location == cameraCurrentPositionHolder.value }
            ?.flowOn(Dispatchers.Default)
            ?.collectLatest { atLocation -> value = atLocation }
    }

    // Blue only when the latest location equals the camera's resting position.
    val painterRes = if (isAtCurrentLocation)
        R.drawable.icon_map_button_current_location_blue
    else
        R.drawable.icon_map_button_current_location_black

    val boxModifier = modifier.size(48.dp)
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color.White
    )

    Button(
        onClick = {
            scope.launch {
                // Waits for the first non-null location. If eventFlow is null, the click does
                // nothing.
                val currentLocation = screenState.eventFlow?.filterNotNull()?.first() ?: return@launch
                val cameraPositionState = cameraPositionStateHolder.value ?: return@launch
                // Suspends until the camera stops, so the callback only runs once the map is idle.
                // If the camera is already still, this returns at once.
                snapshotFlow { cameraPositionState.isMoving }.first { moving -> !moving }
                onUserRecenterCameraDone(currentLocation)
            }
        },
        modifier = boxModifier,
        shape = CircleShape,
        colors = buttonColors
    ) {
        Image(painter = painterResource(id = painterRes), contentDescription = null)
    }
}

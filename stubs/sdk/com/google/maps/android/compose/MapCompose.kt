// Stand-in for maps-compose (com.google.maps.android.compose: GoogleMap, MapEffect, Marker, Circle, MarkerState,
// CameraPositionState, MapProperties, MapUiSettings): the host has no Google Play services, so the served map view
// draws only a notice and its camera never moves. This map draws no tiles: it lays out its markers as clickable
// composables (a tap hands the marker's onClick a Marker at its position), and its camera state holds the position
// that animate() and the app set.
package com.google.maps.android.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

enum class CameraMoveStartedReason { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)) {
    var position by mutableStateOf(position)
    var isMoving by mutableStateOf(false)
        private set
    var cameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        private set

    /** Moves the camera by [update] after [durationMs] (300 ms by default); it is moving until then. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        cameraMoveStartedReason = CameraMoveStartedReason.DEVELOPER_ANIMATION
        isMoving = true
        try {
            delay(if (durationMs == Int.MAX_VALUE) 300L else durationMs.toLong())
            position = update.apply(position)
        } finally {
            isMoving = false
        }
    }

    companion object {
        val Saver: Saver<CameraPositionState, DoubleArray> = Saver(
            save = { s -> s.position.let { doubleArrayOf(it.target.latitude, it.target.longitude, it.zoom.toDouble(), it.tilt.toDouble(), it.bearing.toDouble()) } },
            restore = { a -> CameraPositionState(CameraPosition(LatLng(a[0], a[1]), a[2].toFloat(), a[3].toFloat(), a[4].toFloat())) }
        )
    }
}

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

data class MapProperties(val isMyLocationEnabled: Boolean = false, val maxZoomPreference: Float = 21f, val minZoomPreference: Float = 3f)

data class MapUiSettings(val mapToolbarEnabled: Boolean = true, val zoomControlsEnabled: Boolean = true)

private val LocalMap = staticCompositionLocalOf<GoogleMap?> { null }

/** The map: a box showing [content]'s markers; a tap beside them is a map click at the camera's target. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    val map = remember { GoogleMap() }
    Box(modifier.pointerInput(onMapClick) { detectTapGestures { onMapClick?.invoke(cameraPositionState.position.target) } }) {
        CompositionLocalProvider(LocalMap provides map) { content() }
    }
}

/** Runs [block] with the map once it is there, again when [key1] changes. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(GoogleMap) -> Unit) {
    val map = LocalMap.current ?: return
    LaunchedEffect(key1, map) { block(map) }
}

/** A marker: its icon, tappable, described by its title. */
@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    title: String? = null,
    icon: BitmapDescriptor? = null,
    anchor: Offset = Offset(0.5f, 1f),
    zIndex: Float = 0f,
    onClick: (Marker) -> Boolean = { false },
) {
    Box(Modifier.clickable { onClick(Marker(state.position, title)) }.semantics { contentDescription = title.orEmpty() }) {
        icon?.let { Image(it.bitmap.asImageBitmap(), contentDescription = null) }
    }
}

/** A circle on the map: the stand-in draws no map shapes. */
@Composable
fun Circle(center: LatLng, radius: Double = 0.0, strokeColor: Color = Color.Black) = Unit

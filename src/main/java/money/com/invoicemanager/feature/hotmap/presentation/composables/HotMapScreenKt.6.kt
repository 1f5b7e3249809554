package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onRemeasured
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.model2.MapLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.CustomFont
import money.com.invoicemanager.base.presentation.brandGreen
import money.com.invoicemanager.base.presentation.brandGreen01AFA2
import money.com.invoicemanager.base.presentation.getNonScaledSp
import money.com.invoicemanager.base.presentation.rememberGoogleFont
import money.com.invoicemanager.feature.hotmap.domain.utils.rememberAddTextToDrawableCenter
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

@Composable
fun HotMap(
    modifier: Modifier = Modifier,
    screenState: HotMapState,
    delegate: HotMapScreenDelegate,
) {
    val context = LocalContext.current
    val localLifeCycleOwner = LocalLifecycleOwner.current

    val mapSize = remember { mutableStateOf(IntSize(0, 0)) }

    // Captured once, so later location updates never change the seed below. After a configuration
    // change, rememberSaveable restores the saved camera and skips this lambda entirely.
    val initialPosition = remember { screenState.userLocation }

    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            initialPosition?.toLatLong()?.let { latLng ->
                position = CameraPosition.fromLatLngZoom(latLng, 15.5f)
            }
        }
    }

    // give provider info
    screenState.cameraPositionProvider = { cameraPositionState }

    // Keyed on a constant, so this runs once per entry into composition. It suspends until the
    // first non-null location, jumps there without animation, then animates to each later
    // location.
    LaunchedEffect(true) {
        val userCurrentLocation =
            snapshotFlow { screenState.userLocation }.mapNotNull { it }.firstOrNull() ?: return@LaunchedEffect
        cameraPositionState.position = CameraPosition.fromLatLngZoom(userCurrentLocation.toLatLong(), 15.5f)
        // snapshotFlow emits the current value on collection, so the first animation targets the
        // point just jumped to. collectLatest cancels an animation still running when a newer
        // location arrives.
        snapshotFlow {
            screenState.userLocation
        }.mapNotNull { it }.collectLatest { location ->
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(location.toLatLong()))
        }
    }

    val mapProperties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                maxZoomPreference = 20F,
                minZoomPreference = 5F
            )
        )
    }

    val mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                mapToolbarEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // current user location
    val userCurrentMarkerLocation: State<MapLocation?> =
        produceState<MapLocation?>(initialValue = null, key1 = localLifeCycleOwner, key2 = screenState.eventFlow) {
            // Collection stops below STARTED and restarts on return. Meanwhile the produced value
            // keeps the last location seen.
            localLifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                snapshotFlow { screenState.userLocation }.collect { location ->
                    value = location
                }
            }
        }

    // font
    val font = rememberGoogleFont(CustomFont.Google.FredokaOne)

    GoogleMap(
        cameraPositionState = cameraPositionState,
        modifier = modifier.onRemeasured {
            mapSize.value = it
        },
        uiSettings = mapUiSettings,
        properties = mapProperties,
        onMapClick = remember(delegate) {
            { _ ->
                delegate.mapClick()
            }
        },
    ) {
        // Keyed on Unit, so the style is applied once per map instance, not on every
        // recomposition.
        MapEffect(Unit) { map ->
            // setup style from a JSON raw resource
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.hot_map_style
                )
            )
        }

        // current user marker
        userCurrentMarkerLocation.value?.toLatLong()?.let { location ->
            remember {
                // The bitmap is built once and reused. If the drawable is missing, no user marker
                // is drawn.
                ContextCompat.getDrawable(context, R.drawable.icon_map_marker_user_current)?.toBitmap()
            }?.let { icon ->
                MapMarkerBitmap(
                    point = location,
                    title = "",
                    icon = icon,
                    anchor = Offset(0.5f, 0.5f),
                    zIndex = 100000f,
                    onClick = { true }
                )
            }
        }

        // The 500 m circle and all topic markers appear only while a user location is known.
        screenState.userLocation?.toLatLong()?.apply {
            Circle(
                center = this,
                radius = 500.0,
                strokeColor = Color.brandGreen01AFA2
            )
            // without a displayed topic nothing else is drawn, not even the selected item
            val (headLine, hotItems) = screenState.topicState?.currentDisplay ?: return@GoogleMap
            // Labels are 1-based: the first item shows "1". zIndex is 0, -1, -2 and so on, so
            // earlier items draw above later ones.
            hotItems.forEachIndexed { index, hotItem ->
                val latLng =
                    LatLng(
                        hotItem.latitude,
                        hotItem.longitude
                    )
                val hasCylaRio = hotItem.hasCylaRio
                // The selected item is skipped here because it is drawn below with the highlight
                // icon at zIndex 1. That puts it above every list marker (zIndex of 0 or less) but
                // under the user marker.
                if (hotItem != screenState.selectedItem) {
                    MapMarkerBitmap(
                        point = latLng,
                        title = hotItem.name,
                        icon = ContextCompat.getDrawable(
                            context,
                            if (hasCylaRio)
                                R.drawable.icon_map_marker_normal_with_star
                            else
                                R.drawable.icon_map_marker_normal
                        )!!.rememberAddTextToDrawableCenter(
                            text = (index + 1).toString(),
                            typeface = font.value,
                            textSizeInSp = 12.getNonScaledSp(),
                            textColor = Color.brandGreen,
                            xShiftDp = (if (hasCylaRio) -2F else 0F).dp,
                            yShiftDp = (if (hasCylaRio) -3F else -5F).dp
                        ).bitmap,
                        zIndex = -index.toFloat(),
                        onClick = remember(delegate, hotItem) {
                            {
                                // Returning true consumes the click, so the map's default marker
                                // behaviour (info window, camera move) does not run.
                                delegate.markerClick(hotItem)
                                true
                            }
                        }
                    )
                }
            }
        }

        // This is reached only when a topic is displayed, because the return above leaves the
        // whole map content.
        screenState.selectedItem?.let { selectedItem ->
            MapMarkerIcon(
                point = LatLng(
                    selectedItem.latitude,
                    selectedItem.longitude
                ),
                title = selectedItem.name,
                icon = R.drawable.hot_map_marker_red_highlight,
                zIndex = 1F,
                onClick = remember(delegate, selectedItem) {
                    {
                        delegate.markerClick(selectedItem)
                        true
                    }
                }
            )
        }
    }
}

/*
 * Holds the hot map screen's UI state as Compose snapshot state, so each property assignment is
 * seen by composables that read it and triggers their recomposition. Locations, the camera, the
 * chosen topic, shop and item, the busy and shop-shown flags and the bottom sheet all live on one
 * instance that callers change directly.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.flow.StateFlow

import app.model2.MapLocation

import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

class HotMapState {
    var title by mutableStateOf("爆款地圖")
    /**
     * The flow itself is stored, not its value: reassigning it notifies readers, but its emissions
     * arrive only where something collects it.
     */
    var eventFlow by mutableStateOf<StateFlow<MapLocation?>?>(null)

    var userLocation by mutableStateOf<MapLocation?>(null)
    var cameraLocation by mutableStateOf<MapLocation?>(null)
    /**
     * Keeps a factory rather than a CameraPositionState, so the camera state is only obtained when
     * this function is invoked.
     */
    var cameraPositionProvider by mutableStateOf<(() -> CameraPositionState)?>(null)

    var topic by mutableStateOf<StoreType?>(null)
    var listItem by mutableStateOf<HotItem?>(null)
    var selectedShop by mutableStateOf<LazyHotShop?>(null)
    var selectedItem by mutableStateOf<HotItem?>(null)
    /**
     * Assigning a fresh LazyListState() resets the list to the top, because a new state starts at
     * the first item.
     */
    var listState by mutableStateOf(LazyListState())

    var isShopShown by mutableStateOf(false)
    var busy by mutableStateOf(false)

    var eventSource by mutableStateOf<HotMapEventSource?>(null)
    var topicState by mutableStateOf<HotTopicState.SourceBackedState?>(null)

    /**
     * SnapSpec makes the bottom sheet jump between collapsed and expanded without animating; it
     * starts collapsed. The sheet only snaps, so the density it is given for its thresholds is 1.
     */
    var scaffoldState by mutableStateOf(
        BottomSheetScaffoldState(
            bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, Density(1f), animationSpec = SnapSpec()),
            snackbarHostState = SnackbarHostState()
        )
    )
}

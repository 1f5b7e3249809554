/*
 * Holds the hot map screen's state. It tracks the device location, loads nearby hot topics for
 * that location, and keeps them either as a single board or as a headline/store-filtered pair,
 * chosen by hotMapTargetState. Three jobs cover the current-location fetch, the
 * last-known-location fetch and the item refresh. They are Compose state so that a derived flow
 * can report whether any is running, and that flag feeds uiState.busy and gates
 * createLazyHotShopOrNull. Each refresh reads the location once when it starts, so a refresh
 * started with no location does nothing.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.tasks.await
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model2.MapLocation
import money.com.invoicemanager.base.domain.isLocationPermissionGranted
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicState
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType
import money.com.invoicemanager.feature.hotmap.domain.usecase.GetNearbyHotItemsUseCase
import money.com.invoicemanager.feature.hotmap.domain.usecase.GetNearbyHotTopicUseCase
import money.com.invoicemanager.feature.hotmap.domain.usecase.GetShopItemsUseCase
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.utils.AppUtils

/**
 * hotMapTargetState is fixed for the view model's lifetime and decides whether refreshes fill
 * board or topicPairState, and which of them hasResults checks.
 */
class HotMapViewModel(
    private val applicationContext: Context,
    private val hotMapTargetState: HotTopicSource.TargetState,
    private val locationManager: SyncStatusRepository,
    private val nearbyHotItemsUseCase: GetNearbyHotItemsUseCase,
    private val nearbyHotTopicUseCase: GetNearbyHotTopicUseCase,
    private val shopItemsUseCase: GetShopItemsUseCase,
) : ViewModel() {

    companion object {
        /**
         * Returns the result of isLocationPermissionGranted with this class's simple name as its
         * argument; init uses it to decide whether the last known location is fetched before the
         * first refresh.
         */
        private fun isDebugEnabled(context: Context): Boolean {
            return context.isLocationPermissionGranted(
                HotMapViewModel::class.java.simpleName,
            )
        }

        /**
         * Request code passed to startResolutionForResult in tryOpenLocationSettings; the activity
         * receives it back along with the settings dialog's result.
         */
        private const val REQUEST_LOCATION_SETTINGS = 1001
        /**
         * Keys under which AppUtils stores the tutorial flag and the permission hint count.
         */
        private const val KEY_TUTORIAL_SHOWN = "is_hotmap_entry_tutorial_shown"
        private const val KEY_PERMISSION_HINT_COUNT =
            "key_hot_map_banner_location_permission_hint_count"
    }


    /**
     * Current location, read by every refresh, by createLazyHotShopOrNull and by
     * distanceFromCurrent; null means no location is known yet.
     */
    private val _locationState = locationManager.syncErrors()

    /**
     * uiState is one HotMapState instance that is never replaced; init and updateTopicState change
     * its fields in place.
     */
    private val _uiState = mutableStateOf(HotMapState())
    val uiState: HotMapState
        get() = _uiState.value

    private val _boardState = mutableStateOf<HotTopicState.Board?>(null)
    val board: HotTopicState.Board?
        get() = _boardState.value

    private val _topicPairState = mutableStateOf<Pair<HotTopicState.SourceBackedState.HeadlineSelectedState?, HotTopicState.SourceBackedState.StoreFilteredState?>?>(
        null,
    )
    val topicPairState: Pair<HotTopicState.SourceBackedState.HeadlineSelectedState?, HotTopicState.SourceBackedState.StoreFilteredState?>?
        get() = _topicPairState.value

    /**
     * The three job properties are Compose state, so snapshotFlow below sees each reassignment; a
     * job that merely finishes is picked up by join, not by a state change.
     */
    var locationJob by mutableStateOf<Job?>(null)

    var lastLocationJob by mutableStateOf<Job?>(null)

    var refreshItemsJob by mutableStateOf<Job?>(null)

    // Emits whether any job is active, then false once all of them have finished.
    private val _isRefreshing = snapshotFlow {
        // Reassigning any job yields a new list, and flatMapLatest abandons the wait on the old
        // one. Example: refreshItemsJob is launched while locationJob runs, so true is emitted,
        // then false only after both have joined. The stateIn seed, isAnyJobActive, has no backing
        // field, so it can be read here although it is declared later.
        listOf(locationJob, lastLocationJob, refreshItemsJob)
    }.flatMapLatest {
        flow {
            emit(it.any { job -> job?.isActive == true })
            try {
                for (job in it) {
                    job?.join()
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            emit(false)
        }
    }.flowOn(Dispatchers.Default).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        isAnyJobActive,
    )

    private val _eventSourceState = MutableStateFlow<HotMapEventSource?>(null)

    val eventSourceFlow: StateFlow<HotMapEventSource?> = _eventSourceState.asStateFlow()

    /**
     * Age in seconds the previous sync must exceed before tryFetchCurrentLocation refreshes items
     * that are already loaded.
     */
    private val lastFetchThresholdSeconds = 5L

    /**
     * Runs after the properties declared above it are set, so _isRefreshing, _eventSourceState and
     * _locationState exist here; the getters used below have no backing field.
     */
    init {
        // When the check passes, the last known location is requested and the first refresh waits
        // for a non-null location. Otherwise the refresh starts at once and ends without a request
        // if no location is held.
        if (isDebugEnabled(applicationContext)) {
            tryFetchLastKnownLocation()

            viewModelScope.launch {
                locationState
                    .mapNotNull { it }
                    .firstOrNull() ?: return@launch
                tryRefreshNearbyHotItems(
                    HotMapCachePolicy(20.0, null),
                )
            }
        } else {
            tryRefreshNearbyHotItems(
                HotMapCachePolicy(20.0, null),
            )
        }

        // Mirrors the refreshing flag into uiState.busy; this collector also keeps the
        // WhileSubscribed upstream running for the scope's lifetime.
        viewModelScope.launch {
            isRefreshing.collectLatest {
                uiState.busy = it
            }
        }

        // Copies each event source set by tryFetchCurrentLocation into uiState.
        viewModelScope.launch {
            eventSourceFlow
                .collectLatest { uiState.eventSource = it }
        }

        uiState.eventFlow = locationManager.pendingChanges()
    }

    val isAnyJobActive: Boolean
        get() = listOf(locationJob, lastLocationJob, refreshItemsJob)
            .any { it?.isActive == true }

    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing

    val locationState: StateFlow<MapLocation?>
        get() = _locationState

    val isTutorialShown: Boolean
        get() = AppUtils.getBooleanSet(
            applicationContext,
            KEY_TUTORIAL_SHOWN,
            false,
        )

    /**
     * MapStates needs both halves of the pair to have a source; with no pair, ?.run yields null
     * and == true turns that into false.
     */
    val hasResults: Boolean
        get() = when (hotMapTargetState) {
            HotTopicSource.TargetState.Board -> board?.source != null

            HotTopicSource.TargetState.MapStates -> topicPairState?.run {
                toList().all { state -> state?.source != null }
            } == true
        }

    /**
     * Only the two location jobs count, so a running item refresh does not block a new location
     * fetch.
     */
    val isFetchingLocation: Boolean
        get() = locationJob?.isActive == true || lastLocationJob?.isActive == true

    suspend fun fetchLatestDistance(): Double? = locationManager.syncProgress()

    fun setTutorialShown(shown: Boolean) {
        AppUtils.saveBoolean(applicationContext, KEY_TUTORIAL_SHOWN, shown)
    }

    fun setBoard(board: HotTopicState.Board?) {
        _boardState.value = board
    }

    fun setTopicPair(pair: Pair<HotTopicState.SourceBackedState.HeadlineSelectedState, HotTopicState.SourceBackedState.StoreFilteredState>?) {
        _topicPairState.value = pair
    }

    val shouldShowPermissionHint: Boolean
        get() {
            val count = AppUtils.getIntSet(applicationContext, KEY_PERMISSION_HINT_COUNT, 0)
            // True while the stored count is 0 or 1; after incrementPermissionHintCount has run
            // twice from zero, it stays false.
            return count < 2
        }

    /**
     * Only the board and the headline half are reshuffled; the store-filtered half keeps its
     * display.
     */
    fun resetTopicStates() {
        board?.shuffleCurrentDisplay()
        topicPairState?.first?.randomizeDisplay()
    }

    fun tryFetchCurrentLocation(eventSource: HotMapEventSource? = null) {
        // The event source is stored before the busy check, so a call made during a running fetch
        // still updates uiState.eventSource but starts no new fetch.
        _eventSourceState.value = eventSource
        if (isFetchingLocation) {
            return
        }
        // lastSyncedAt is read before syncNow runs, so the check measures the sync before this
        // one. Example: previous sync at t=100 s; a fetch ending at t=103 s refreshes only if
        // hasResults is false, while one ending at t=106 s refreshes anyway.
        val syncedLast = locationManager.lastSyncedAt()
        locationJob = viewModelScope.launch {
            locationManager.syncNow()
            // Refresh when nothing is loaded yet or the previous fetch is older than the threshold.
            if (!hasResults || ZonedDateTime.now() > syncedLast.plusSeconds(
                    lastFetchThresholdSeconds,
                )
            ) {
                // This runs inside locationJob, which is still active; tryRefreshNearbyHotItems
                // checks only the other two jobs, so it proceeds, with no cache policy.
                tryRefreshNearbyHotItems()
            }
        }
    }

    fun tryFetchLastKnownLocation() {
        if (isFetchingLocation) {
            return
        }
        // While this job runs, isFetchingLocation is true and item refreshes are skipped.
        lastLocationJob = viewModelScope.launch {
            locationManager.resetSyncState()
        }
    }

    fun tryRefreshNearbyHotItems(cachePolicy: HotMapCachePolicy? = null) {
        // Both guards drop the call instead of queuing it, so a refresh asked for during either
        // job does not happen later.
        if (lastLocationJob?.isActive == true) {
            return
        }
        if (refreshItemsJob?.isActive == true) {
            return
        }
        refreshItemsJob = viewModelScope.launch {
            // If there is no location or the Home request fails, the job ends and existing state
            // stays as it was. The user id is passed to the use cases as barcode.
            val latest = locationState.value ?: return@launch
            val barcode = MemberHelper.getUserId(applicationContext)
            val newSource = nearbyHotTopicUseCase(
                barcode,
                latest,
                HotTopicSource.RequestType.Home,
                cachePolicy,
            ).getOrNull() ?: return@launch
            when (hotMapTargetState) {
                HotTopicSource.TargetState.Board -> {
                    // The first result creates a Board; later ones replace the existing board's
                    // source in place, and setBoard then receives that same instance.
                    val b = if (board == null) {
                        val newBoard = HotTopicState.Board(newSource)
                        newBoard
                    } else {
                        board?.replaceSource(newSource)
                        board
                    }
                    setBoard(b)
                    updateTopicState(uiState.topic)
                }

                HotTopicSource.TargetState.MapStates -> {
                    // A second, Map-type request feeds the store-filtered half; if it fails, the
                    // Home result already fetched is dropped and nothing is updated.
                    val mapSource = nearbyHotTopicUseCase(
                        barcode,
                        latest,
                        HotTopicSource.RequestType.Map,
                        cachePolicy,
                    ).getOrNull() ?: return@launch

                    // Both halves are rebuilt on each refresh, and their shop factories capture
                    // this refresh's barcode and location, which later shops then use.
                    val topicState =
                        HotTopicState.SourceBackedState.HeadlineSelectedState(
                            newSource,
                        ) {
                            createLazyHotShop(barcode, latest, it)
                        } to HotTopicState.SourceBackedState.StoreFilteredState(mapSource) {
                            createLazyHotShop(barcode, latest, it)
                        }

                    setTopicPair(topicState)
                    updateTopicState(uiState.topic)
                }
            }
        }
    }

    fun incrementPermissionHintCount() {
        // coerceAtLeast(0) turns a negative stored count into 0, so the saved value is then 1.
        val currentCount = AppUtils.getIntSet(applicationContext, KEY_PERMISSION_HINT_COUNT, 0).coerceAtLeast(0)
        AppUtils.saveInt(applicationContext, KEY_PERMISSION_HINT_COUNT, currentCount + 1)
    }

    private fun createLazyHotShop(
        barcode: String,
        location: MapLocation,
        item: HotItem,
    ) = LazyHotShop(viewModelScope) {
        // LAZY means the shop items request starts only when the deferred is started or awaited.
        // getOrThrow turns a failed result into an exception for whoever awaits it, and
        // viewModelScope cancels the deferred when the view model is cleared.
        viewModelScope.async(start = CoroutineStart.LAZY) {
            shopItemsUseCase(barcode, location, item.sellerBan).getOrThrow()
        }
    }

    suspend fun createLazyHotShopOrNull(item: HotItem): LazyHotShop? = run {
        val barcode = MemberHelper.getUserId(applicationContext)
        // Waits until no refresh is running before reading the current location.
        val latest = _isRefreshing.mapNotNull { isRefreshing ->
            if (isRefreshing) {
                return@mapNotNull null
            }
            false
        }.firstOrNull()?.run {
            // Returns null when no location is held once refreshing stops; otherwise the shop uses
            // this location, not the one captured by the last refresh.
            _locationState.value ?: return@run null
        } ?: return@run null
        createLazyHotShop(barcode, latest, item)
    }

    fun distanceFromCurrent(location: MapLocation): Double? {
        // Null while no location is known; otherwise GeoUtils computes the distance from the
        // current location to the given one.
        return _locationState.value?.let { currentLocation ->
            GeoUtils.distanceBetween(
                currentLocation,
                location,
            )
        }
    }

    /**
     * When location services are off, asks the system to turn them on (the resolution dialog of
     * Play services location settings); when they are on, nothing happens.
     */
    suspend fun tryOpenLocationSettings(activity: Activity) {
        // The request, balanced power with a 3000 ms interval, is used only for the settings
        // check; no location updates are requested.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3000L).build())
            .build()
        // Only a ResolvableApiException opens the dialog; any other failure is ignored.
        runCatching { LocationServices.getSettingsClient(activity).checkLocationSettings(request).await() }
            .onFailure { (it as? ResolvableApiException)?.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS) }
    }

    fun updateTopicState(storeType: StoreType?) {
        // A null store type selects the headline state; any other type first filters the store
        // state in place. With no pair held, topicState is set to null.
        val state = when (storeType) {
            null -> topicPairState?.first

            else -> topicPairState?.second?.apply {
                filterByStoreType(storeType)
            }
        }
        uiState.topicState = state
    }
}

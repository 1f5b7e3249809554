/*
 * Wraps a fused location client behind the SyncStatusRepository interface and keeps the device
 * position in a state flow. syncNow takes a fresh one-shot fix and resetSyncState takes the cached
 * last-known fix, and both write the result through updateLocationState; syncErrors exposes that
 * stored value. pendingChanges exposes a separate continuous stream of updates that is shared in a
 * private scope. syncProgress takes a fresh fix and passes it, with the stored position, to
 * GeoUtils.distanceBetween. The stored position is written only while location permission is
 * granted, and lastSyncedAt reports when syncNow last ran.
 */
package money.com.invoicemanager.data.util

import android.content.Context
import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import app.model2.MapLocation
import money.com.invoicemanager.base.domain.isLocationPermissionGranted
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils

class LocationManagerImpl(
    private val applicationContext: Context,
    private val client: FusedLocationProviderClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : SyncStatusRepository {
    /**
     * Bounds each one-shot request; on expiry withTimeout throws, runCatching turns that into
     * null, and the caller treats it as no fix.
     */
    private val timeout = 5.seconds
    private var mockLocationEnabled: Boolean = false
    /**
     * SupervisorJob keeps one failing child from cancelling the scope that hosts the shared update
     * stream.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * mockLocationEnabled is still false at this point, so the flow starts as null until a fix is
     * stored.
     */
    private val mutableLocation = MutableStateFlow(
        if (mockLocationEnabled && !hasLocationPermission(applicationContext)) DEFAULT_LOCATION else null,
    )
    private val location = mutableLocation.asStateFlow()
    override fun syncErrors() = location
    /**
     * Starts at the epoch; only syncNow changes it, so lastSyncedAt returns the epoch until
     * syncNow first runs.
     */
    private var lastUpdateTime = ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(0),
        ZoneId.systemDefault(),
    )
    /**
     * Only syncProgress takes this lock, so overlapping syncProgress calls run one at a time;
     * syncNow and resetSyncState do not take it.
     */
    private val mutex = Mutex()
    /**
     * Reads the property below at call time, after construction has initialised it.
     */
    override fun pendingChanges() = updates
    /**
     * Registers the location callback on the first subscriber and keeps it for 3 s after the last
     * one leaves, then cancels it. The value starts as null, and catch ends the stream quietly on
     * any error that retryWhen passes on.
     */
    private val updates = fetchUpdates()
        .onStart { }
        .onCompletion { }
        .onEach { }
        .catch { }
        .stateIn(scope, SharingStarted.WhileSubscribed(3000), null)

    /**
     * Returns null when the fix fails or times out, or when nothing is stored yet.
     */
    override suspend fun syncProgress(): Double? {
        return mutex.withLock {
            val currentLocationRequest = CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build()
            val currentLocation = runCatching {
                withTimeout(timeout) { awaitCurrentLocation(client, currentLocationRequest) }
            }.getOrNull()
            currentLocation?.let { MapLocation(it.latitude, it.longitude, it.bearing) }?.let {
                // This return leaves syncProgress itself, through the inlined let and withLock,
                // when the stored value is null.
                GeoUtils.distanceBetween(it, location.value ?: return null)
            }
        }
    }

    override fun lastSyncedAt(): ZonedDateTime = lastUpdateTime

    override suspend fun syncNow() {
        val currentLocationRequest = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .build()
        val lastLocation: Location? = runCatching {
            withTimeout(timeout) {
                awaitCurrentLocation(client, currentLocationRequest)
            }
        }.getOrNull()

        // This is set even when the fix failed, so it records the attempt rather than a successful
        // fix.
        lastUpdateTime = ZonedDateTime.now()

        val mapLocation = lastLocation?.let {
            MapLocation(it.latitude, it.longitude, it.bearing)
        }
        // A null fix replaces any stored position with null when permission is granted.
        updateLocationState(applicationContext, mapLocation)
    }

    /**
     * Reads the client's cached location instead of requesting a new one, and leaves
     * lastUpdateTime unchanged.
     */
    override suspend fun resetSyncState() {
        val lastLocation: Location? = runCatching {
            withTimeout(timeout) {
                client.lastLocation.await()
            }
        }.getOrNull()

        val mapLocation = lastLocation?.let {
            MapLocation(it.latitude, it.longitude, it.bearing)
        }
        updateLocationState(applicationContext, mapLocation)
    }

    private fun fetchUpdates(): Flow<MapLocation?> {
        return callbackFlow {
            // Asks for updates about every 3000 ms and accepts them as often as every 250 ms.
            val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3000L)
                .setMinUpdateIntervalMillis(250)
                .build()

            val callBack = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // lastLocation is the newest location in the delivered batch.
                    val location = locationResult.lastLocation
                    if (location == null) {
                        trySend(null)
                    }
                    val mapLocation = location?.let {
                        MapLocation(it.latitude, it.longitude, it.bearing)
                    }
                    trySend(mapLocation)
                }
            }

            // The callback runs on a Default executor outside any coroutine, which is why it sends
            // with the non-suspending trySend.
            client.requestLocationUpdates(
                request,
                Dispatchers.Default.asExecutor(),
                callBack,
            )

            // Keeps the producer open until collection is cancelled, then unregisters the callback
            // so the client stops delivering.
            awaitClose {
                client.removeLocationUpdates(callBack)
            }
        }
            // Missing location permission: wait and subscribe again
            .retryWhen { cause, _ ->
                if (cause is SecurityException) {
                    // Waits 30 s and then runs the whole callbackFlow again, registering a new
                    // callback; any other exception is rethrown downstream.
                    delay(30_000L)
                    true
                } else {
                    false
                }
            }.flowOn(dispatcher)
    }

    /**
     * Drops the update without a signal when permission is missing, so the previous value stays.
     */
    private fun updateLocationState(context: Context, location: MapLocation?) {
        if (hasLocationPermission(context)) {
            mutableLocation.value = location
        }
    }

    companion object {
        private val DEFAULT_LOCATION: MapLocation = MapLocation(25.04190383269223, 121.54658005136048, 0f)

        private fun hasLocationPermission(context: Context): Boolean {
            return context.isLocationPermissionGranted(LocationManagerImpl::class.java.simpleName)
        }

        /**
         * Passing the token source to await means that cancelling the coroutine, for example on
         * timeout, also cancels the pending request.
         */
        private suspend fun awaitCurrentLocation(
            locationClient: FusedLocationProviderClient,
            request: CurrentLocationRequest,
        ): Location? {
            val cancellationTokenSource = CancellationTokenSource()
            return locationClient.getCurrentLocation(request, cancellationTokenSource.token)
                .await(cancellationTokenSource)
        }
    }
}

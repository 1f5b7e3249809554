/*
 * Turns Load actions into a shown sheet whose payload is a URL-encoded query string. onAction
 * emits into a shared flow, and uiState picks out Load actions and runs getPostData for each one.
 * uiState starts as Hidden and keeps that value until the first query has been built. getPostData
 * reads the current user and prefs snapshots and adds an optional bearer token and optional
 * coordinates before buildQuery encodes everything.
 */
package money.com.invoicemanager.feature.cylario

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.MapLocation
import app.model2.PrefsData
import app.model2.UserData
import app.util.computeSignature
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.SyncStatusRepository

class CylaRioViewModel(
    val prefsRepository: PrefsRepository,
    val userDataRepository: UserDataRepository,
    val locationManager: SyncStatusRepository,
) : ViewModel() {
    /**
     * With replay of one, an action emitted before uiState is collected still reaches the map step
     * when collection begins.
     */
    private val actionStateFlow = MutableSharedFlow<RewardAction>(replay = 1)

    val uiState: StateFlow<CylaRioSheetState> = actionStateFlow.filterIsInstance<RewardAction.Load>()
        .map {
            CylaRioSheetState.Shown(getPostData(it.isLocationPermissionGranted))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = CylaRioSheetState.Hidden,
        )


    val onAction: (RewardAction) -> Unit = {
        viewModelScope.launch { actionStateFlow.emit(it) }
    }

    /**
     * Parameters appear in this order: barcode, uuid, mac, then the extras in map iteration order.
     * Values are percent-encoded. Because at least three parameters are always appended,
     * encodedQuery is non-null here.
     */
    fun buildQuery(barcode: String, uuid: String, additionalParameters: Map<String, String>): String {
        return Uri.Builder()
            .appendQueryParameter("barcode", barcode)
            .appendQueryParameter("uuid", uuid)
            .appendQueryParameter("mac", uuid.computeSignature())
            .run {
                additionalParameters.forEach {
                    appendQueryParameter(it.key, it.value)
                }
                build()
            }.encodedQuery!!
    }

    suspend fun getPostData(isLocationPermissionGranted: Boolean): String {
        val moneyToken = getUser().moneyToken
        return mutableMapOf<String, String>().apply {
            // A blank token adds no entry. Note that this key becomes a query parameter, not an
            // HTTP header.
            if (moneyToken.isNotBlank()) put("X-Money", "Bearer $moneyToken")
        }.run {
            // Request a location fix only when none is known yet
            val mapLocation: MapLocation? = if (locationManager.syncErrors().value == null) {
                locationManager.syncNow()
                locationManager.syncErrors().value
            } else {
                locationManager.syncErrors().value
            }.run {
                // Without permission, any known location is dropped, so no lat or lng is sent.
                if (!isLocationPermissionGranted) null else this
            }
            val barcode = getUser().barcode
            // A missing uuid is sent, and signed, as an empty value.
            val uuid = (getPrefs().uuid ?: "")
            if (mapLocation == null) {
                buildQuery(barcode, uuid, this)
            } else {
                // Going through BigDecimal avoids scientific notation, for example 1.0E-5 becomes
                // 0.000010.
                buildQuery(barcode, uuid, this + mapOf("lat" to BigDecimal(mapLocation.latitude.toString()).toPlainString(), "lng" to BigDecimal(mapLocation.longitude.toString()).toPlainString()))
            }
        }
    }

    fun getPrefs(): PrefsData {
        return prefsRepository.prefsFlow.value
    }

    fun getUser(): UserData {
        return userDataRepository.userData
    }
}

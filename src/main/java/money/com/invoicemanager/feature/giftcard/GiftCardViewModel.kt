/*
 * Loads a gift-card reward board for the user's barcode, sending a location when one is available,
 * and turns the result into UI states; it also records click and show actions on gift cards and
 * missions. A fetch runs fetchGiftCards, then getGiftCardRewardBoard, which picks a location
 * through getAndUpdateLastRequestLocation, calls the repository, and dispatches a success or
 * failure event whose reduce method builds the next UiState. The last location sent is kept in
 * lastRequestLocation between fetches, so small movements reuse it. The repository is refreshed
 * when the view model is created and again when it is cleared.
 */
package money.com.invoicemanager.feature.giftcard

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.model2.MapLocation
import money.com.invoicemanager.base.domain.isLocationPermissionGranted
import money.com.invoicemanager.base.presentation.viewmodel.BaseViewModel
import money.com.invoicemanager.base.presentation.viewmodel.StateAction
import money.com.invoicemanager.base.presentation.viewmodel.BaseState
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils
import cylario.GiftCardWallet
import cylario.CylaRioBoard

/**
 * The location source is taken as a SyncStatusRepository, whose syncErrors value is read as a
 * MapLocation.
 */
class GiftCardViewModel(
    private val giftCardRepository: GiftCardRepository,
    private val userDataRepository: UserDataRepository,
    private val locationManager: SyncStatusRepository
) :
    BaseViewModel<GiftCardViewModel.UiState, GiftCardViewModel.GiftCardEvent>(GiftCardViewModel.UiState.Initial) {

    /**
     * The state flow from BaseViewModel, starting at UiState.Initial.
     */
    val uiState = stateFlow

    /**
     * Held only while lastRequestLocation is written.
     */
    private val mutex = Mutex()

    /**
     * The location compared against on the next fetch; null until a location is first found.
     */
    private var lastRequestLocation: MapLocation? = null

    init {
        // Refreshes repository data once when the view model is created.
        viewModelScope.launch {
            giftCardRepository.refresh()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so the refresh runs on the process lifecycle
        // scope on IO and can outlive this view model.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            giftCardRepository.refresh()
        }
    }

    // Keeps the previous request location unless the new one lies farther away than minimalDistance.
    private suspend fun getAndUpdateLastRequestLocation(context: Context, minimalDistance: Double): MapLocation? {
        // Without permission this returns null before lastRequestLocation is touched, so the
        // stored location stays as it was.
        if (!context.isLocationPermissionGranted(GiftCardViewModel::class.java.simpleName)) return null
        val oldLastRequestLocation = lastRequestLocation
        // Uses the current value if present; otherwise it calls syncNow and reads again, and that
        // second read may still be null.
        val currentLocation = locationManager.syncErrors().value
        val newLocation = if (!context.isLocationPermissionGranted(GiftCardViewModel::class.java.simpleName)) {
            null
        } else if (currentLocation != null) {
            currentLocation
        } else {
            locationManager.syncNow()
            locationManager.syncErrors().value
        }

        // If either location is null, the new one is used as is. Otherwise, with minimalDistance
        // 5.0, a distance of 3 keeps the old location and a distance of 8 takes the new one.
        val requestLocation = if (oldLastRequestLocation == null || newLocation == null) {
            newLocation
        } else {
            val travelDistanceMeters = GeoUtils.distanceBetween(
                oldLastRequestLocation,
                newLocation
            )
            if (travelDistanceMeters > minimalDistance) {
                newLocation
            } else {
                oldLastRequestLocation
            }
        }

        // A null result also clears the stored location, so the next fetch takes whatever location
        // it finds.
        mutex.withLock {
            if (this.lastRequestLocation != requestLocation) {
                this.lastRequestLocation = requestLocation
            }
        }
        return requestLocation
    }

    private fun getGiftCardRewardBoard(context: Context, forceRefresh: Boolean) {
        viewModelScope.launch {
            val userProfile = userDataRepository.userData
            // Movements of 5.0 or less keep the previous location.
            val newLocation = getAndUpdateLastRequestLocation(context, 5.0)
            // The location goes as a latitude and longitude pair, or null when none is known.
            val result = giftCardRepository.getRewardBoard(
                userProfile.barcode,
                newLocation?.let { it.latitude to it.longitude },
                forceRefresh
            )
            // Success becomes a fresh board; failure leaves the choice to
            // GiftCardRewardBoardLoadFailure.reduce.
            result.fold(onSuccess =
            { res ->
                dispatch(GiftCardEvent.GiftCardRewardBoardLoadSuccess(res))
            },
                onFailure = {

                    dispatch(GiftCardEvent.GiftCardRewardBoardLoadFailure(it))
                })
        }
    }


    /**
     * Records a Click action for this card content under the given barcode.
     */
    fun onGiftCardContentClicked(
        giftCard: GiftCard,
        selectedContent: GiftCardContent,
        barcode: String
    ) {
        viewModelScope.launch {
            giftCardRepository.recordGiftCardAction(
                barcode, giftCard, selectedContent, GiftCard.BehaviorAction.Click
            )
        }
    }

    /**
     * Records a Click action for this mission content under the given barcode.
     */
    fun onMissionContentClicked(
        giftCardMission: GiftCardMission,
        selectedContent: GiftCardMissionContent,
        barcode: String
    ) {
        viewModelScope.launch {
            giftCardRepository.recordMissionAction(
                barcode,
                giftCardMission,
                selectedContent,
                GiftCardMission.BehaviorAction.Click
            )
        }
    }

    /**
     * Records a Show action for this mission content.
     */
    fun onMissionContentViewed(
        giftCardMission: GiftCardMission,
        giftCardMissionContent: GiftCardMissionContent,
        barcode: String
    ) {
        viewModelScope.launch {
            giftCardRepository.recordMissionAction(
                barcode, giftCardMission, giftCardMissionContent, GiftCardMission.BehaviorAction.Show
            )
        }
    }

    /**
     * Records a Show action for this card content.
     */
    fun onGiftCardContentViewed(
        giftCard: GiftCard,
        giftCardContent: GiftCardContent,
        barcode: String
    ) {
        viewModelScope.launch {
            giftCardRepository.recordGiftCardAction(
                barcode, giftCard, giftCardContent, GiftCard.BehaviorAction.Show
            )
        }
    }


    /**
     * The public entry point for loading the board; forceRefresh is passed through to the
     * repository.
     */
    fun fetchGiftCards(context: Context, forceRefresh: Boolean) {
        getGiftCardRewardBoard(context, forceRefresh)
    }

    /**
     * Each event computes the next UiState from the current one in reduce.
     */
    sealed interface GiftCardEvent : StateAction<UiState> {

        data class GiftCardRewardBoardLoadSuccess(val rewardBoard: CylaRioBoard) : GiftCardEvent {

            /**
             * Replaces any current state, Error included, with the loaded board, marked as not
             * cached.
             */
            override fun reduce(state: UiState): UiState.Loaded.Board {
                return UiState.Loaded.Board(rewardBoard, false)
            }
        }


        data class GiftCardRewardBoardLoadFailure(val throwable: Throwable) : GiftCardEvent {
            override fun reduce(state: UiState): UiState {
                // On failure a board already on screen stays and is marked cached. Any other
                // state, including Wallet or Mission, becomes Error.
                return when (state) {
                    is UiState.Loaded.Board -> {
                        state.copy(isCached = true)
                    }

                    else -> {
                        UiState.Error
                    }
                }
            }
        }
    }


    sealed interface UiState : BaseState {
        /**
         * True only in Initial; Error and every Loaded state report false.
         */
        val isLoading get() = this is Initial

        object Initial : UiState
        object Error : UiState
        /**
         * The events in this file produce only Board.
         */
        sealed class Loaded : UiState {


            data class Board(
                val board: CylaRioBoard,
                val isCached: kotlin.Boolean
            ) : Loaded()

            data class Wallet(
                val wallet: GiftCardWallet,
                val isCached: kotlin.Boolean
            ) : Loaded()


            data class Mission(
                val mission: GiftCardMission,
                val isCached: kotlin.Boolean
            ) : Loaded()
        }
    }
}

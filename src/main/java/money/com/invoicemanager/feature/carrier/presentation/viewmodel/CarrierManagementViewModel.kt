/*
 * Backs the carrier management screen: it copies the use case's carrier list into a shared screen
 * state and saves a reordered list. Saves run one at a time under a mutex. It asks for a carrier
 * refresh each time invoice syncing reports false. carrierIdFlow emits a new random UUID after
 * each member or non-member user-data emission, once CarrierSingleton has refreshed, so collectors
 * can react to it. The sync and spotlight flags live in the use case and in AppUtils storage.
 */
package money.com.invoicemanager.feature.carrier.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.invoice.CarrierSingleton
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.UserType
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.usecase.UserCarriersUseCase
import money.com.invoicemanager.feature.carrier.presentation.CarrierScreenState
import money.com.invoicemanager.utils.AppUtils
import java.util.UUID

class CarrierManagementViewModel(
    private val application: Application,
    invoiceRepository: InvoiceRepository,
    userDataRepository: UserDataRepository,
    val carriersUseCase: UserCarriersUseCase
) : ViewModel() {
    /**
     * Held by save, so a second commit waits until the first saveCarriers call returns.
     */
    private val mutex = Mutex()
    val reorderState = CarrierScreenState()


    /**
     * A random UUID is distinct on every emission, so StateFlow never drops one as a duplicate.
     * The value is null until the first matching user type arrives, and upstream stops 5 seconds
     * after the last subscriber leaves.
     */
    val carrierIdFlow: StateFlow<UUID?> = userDataRepository.userDataFlow
        .filter { it.type == UserType.NON_MEMBER || it.type == UserType.MEMBER }
        .map {
            // Runs inside map, so the refresh happens only while the flow is collected.
            CarrierSingleton.getInstance().refresh(application)
            UUID.randomUUID() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    fun canAddCarrier(): Boolean {
        return carriersUseCase.isCarrierSyncEnabled()
    }


 /**
  * Saves recentSearches, the reorder copy, not the displayed searchResults.
  */
 fun onCommitReorderingClick(){
     viewModelScope.launch {
         reorderState.recentSearches?.let {
             save(it)
             // isReordering is cleared only after save returns without throwing; a null list leaves it
             // untouched.
             reorderState.isReordering = false

         }
     }

}


    suspend fun save(carrierList: List<CarrierModel>) = mutex.withLock{
        carriersUseCase.saveCarriers(carrierList)
    }

     init {
        viewModelScope.launch {
            // Each new list replaces the shown carriers (searchResults); a reorder in progress
            // keeps its own copy in recentSearches.
            carriersUseCase.carrierListState.collectLatest { carriers ->
                reorderState.searchResults =  carriers
            }

        }

        // Refresh carriers whenever the invoice repository reports it is not syncing
        viewModelScope.launch {
            // Each false emission triggers another refresh; true is ignored.
            invoiceRepository.observeSyncing().collect { isSyncing ->
                if (!isSyncing) {
                    carriersUseCase.requestRefresh()

                }
            }
        }

    }

     /**
      * Reads and writes the stored "isSpotlightShown" flag, which defaults to false.
      */
     var isSpotlightShown: Boolean
        get() = AppUtils.getBooleanSet(application, "isSpotlightShown", false)
        set(value) {
            AppUtils.saveBoolean(application,"isSpotlightShown", value)
        }


    fun setCarrierAutoSync(value:Boolean) {
        carriersUseCase.setCarrierSyncEnabled(value)
    }

}

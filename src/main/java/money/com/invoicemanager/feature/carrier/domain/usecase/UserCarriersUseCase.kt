/*
 * Builds a shared state of the user's carriers for observers. It pairs the carriers stored locally
 * with invoice counts fetched from the repository. Each change to the default shared preferences
 * reloads the carrier list from the singleton. Each refresh signal fetches the current period's
 * records again, and the latest result overlays its counts onto the stored carriers. Collection of
 * carrierListState sends the first refresh, and requestRefresh triggers the later ones.
 */
package money.com.invoicemanager.feature.carrier.domain.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.util.onChangeEventFlow
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierItem
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.helper.CarrierHelper
import money.com.invoicemanager.model.toCarrierItem
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.core.common.InvoicePeriod
import java.time.chrono.MinguoDate
import app.invoice.CarrierSingleton

class UserCarriersUseCase(
    applicationContext: Context,
    private val invoiceRepository: InvoiceRepository,
    dispatcher: CoroutineDispatcher,
) {

    companion object {
        val TAG = UserCarriersUseCase::class.simpleName
    }

    private val context = applicationContext
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * With capacity 1 and DROP_OLDEST, any burst of refresh requests collapses into at most one
     * pending signal, so trySend never fails for lack of space.
     */
    private val refreshChannel = Channel<Unit>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Holds null until the first fetch finishes, and again whenever a fetch fails, because
     * getOrNull turns a failure into null. mapLatest cancels a fetch still running when a newer
     * refresh arrives.
     */
    private val daoCarrierListState = refreshChannel
        .receiveAsFlow()
        .mapLatest { fetchCarrierList().getOrNull() }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(3000L),
            initialValue = null
        )


    /**
     * Starts from the singleton's current items before any load. Collection sends a refresh first,
     * and both shared flows stop 3000 ms after their last subscriber leaves.
     */
    val carrierListState = AppUtils.getDefaultSharedPreference(applicationContext).onChangeEventFlow()
        .mapLatest {
            CarrierSingleton.getInstance().loadCarrierList(context)
            // A copy: the singleton's list is cleared and refilled by the next load while this one is mapped.
            CarrierSingleton.getInstance().carrierItems.toList()
        }
        .map { items -> items.map { it.toCarrierModel() } }
        .flowOn(Dispatchers.IO)
        .flatMapLatest { carriers ->
            // Overlay the invoice counts fetched from the repository onto the stored carriers
            daoCarrierListState
                .mapLatest { daoList ->
                    if (daoList == null) return@mapLatest carriers

                    // A carrier is matched by both carrierType and carrierId. Every carrier then
                    // takes the matched invCount, or 0 when no entry matches, so its stored count
                    // is always replaced.
                    carriers.map { carrier ->
                        val countFromDao = daoList.firstOrNull {
                            it.carrierType == carrier.carrierType && it.carrierId == carrier.carrierId
                        }?.invCount ?: 0

                        val itemWithDaoCount = carrier.toCarrierItem().apply {
                            setInv_count(countFromDao)
                        }.toCarrierModel()

                        itemWithDaoCount
                    }
                }
        }
        .flowOn(dispatcher)
        .onStart { refreshChannel.send(Unit) }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(3000L),
            initialValue = CarrierSingleton.getInstance().carrierItems.map { it.toCarrierModel() }
        )

    /**
     * The period string comes from today's Minguo date. Each record is converted to a carrier item
     * and then to a CarrierModel, and a repository failure is returned unchanged as
     * Result.failure.
     */
    suspend fun fetchCarrierList(): Result<List<CarrierModel>> {
        return invoiceRepository.getWinningsByPeriod(InvoicePeriod.fromDate(MinguoDate.now()).periodString)
            .fold(
                onSuccess = { items ->
                    val carrierItems = items.map {
                        it.toCarrierItem()
                    }
                    val list = carrierItems.map { it.toCarrierModel() }
                    Result.success(list)
                },
                onFailure = { error: Throwable ->
                    Result.failure(error)
                }
            )
    }

    fun isCarrierSyncEnabled() = CarrierSingleton.getInstance().isShouldSyncCarrierList

    /**
     * Converts the models back to carrier items and leaves storage to CarrierHelper.
     */
    fun saveCarriers(list: List<CarrierModel>)  =
        CarrierHelper.saveCarrierList(context, list.map { it.toCarrierItem() })

    fun setCarrierSyncEnabled(value: Boolean) {
        CarrierSingleton.getInstance().isShouldSyncCarrierList = value
    }

    /**
     * Does not suspend, so it can be called from non-coroutine code. A new fetch runs only while
     * daoCarrierListState is being collected.
     */
    fun requestRefresh() {
        refreshChannel.trySend(Unit)
    }

}

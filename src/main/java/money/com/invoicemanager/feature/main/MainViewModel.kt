package money.com.invoicemanager.feature.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.invoice2.Invoice
import app.invoice2.UiState
import app.notification.NotificationStatus
import app.prize.InvoiceState
import app.prize.SyncOutcome
import java.time.chrono.MinguoDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.data.util.LoginStateRepository
import money.com.invoicemanager.data.util.PeriodCacheChecker
import money.com.invoicemanager.ui.main.BarcodeSyncResult
import money.com.invoicemanager.utils.ConsumableEvent

/**
 * Shared by MainActivity and its tab fragments: syncs the invoices of the bound mobile barcode,
 * the prize numbers, the notification unread counts and the tasks, and runs the prize check of
 * one period against the stored invoices.
 */
class MainViewModel(
    private val context: Context,
    private val loginStateRepository: LoginStateRepository,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val invoiceRepository: InvoiceRepository,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val notificationRepository: NotificationRepository,
    private val taskRepository: TaskRepository,
    private val periodCacheChecker: PeriodCacheChecker,
    private val invoiceReportGenerator: InvoiceReportGenerator,
) : ViewModel() {

    private val _barcodeSyncFlow =
        MutableStateFlow(ConsumableEvent<BarcodeSyncResult>(BarcodeSyncResult.Empty))

    /** Every barcode sync goes Loading, then Success or Failure; Empty before the first one. */
    val barcodeSyncFlow: StateFlow<ConsumableEvent<BarcodeSyncResult>> = _barcodeSyncFlow.asStateFlow()

    val barcodeSyncLiveData: LiveData<ConsumableEvent<BarcodeSyncResult>> = barcodeSyncFlow.asLiveData()

    private val _syncResults = MutableLiveData<Pair<Boolean, Boolean>>()

    /** (was started by hand, succeeded) of each finished barcode sync. */
    val syncResults: LiveData<Pair<Boolean, Boolean>> = _syncResults

    /** True while the prize numbers are loading. */
    val invoicePrizeFlow: StateFlow<Boolean> =
        invoicePrizeRepository.observeLoading().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Today's period: Home counts its invoices. */
    private val currentPeriod: String get() = InvoicePeriod.fromDate(MinguoDate.now()).periodString

    private val _carrierInvoiceCount = MutableStateFlow(0)
    val carrierInvoiceCount: StateFlow<Int> = _carrierInvoiceCount.asStateFlow()

    val notificationStatus: StateFlow<NotificationStatus> = notificationRepository.getUnreadState()

    /** True once the server says the barcode's verify code must be updated. */
    val isVerifyCodeExpired: StateFlow<Boolean> = loginStateRepository.observeLoginState()
        .map { loggedIn -> !loggedIn }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        getCloudInvoiceHeaders(false)
    }

    /** Refreshes the login state, unread counts, task list and invoice count (Home on resume). */
    fun refresh() {
        viewModelScope.launch {
            loginStateRepository.refresh()
            notificationRepository.hasUnreadNotifications()
            taskRepository.sync()
            invoiceRepository.countByPeriod(currentPeriod).onSuccess { _carrierInvoiceCount.value = it }
        }
    }

    /** Counts the stored invoices of today's period again; each barcode sync result asks for it. */
    fun refreshCurrentPeriodInvoiceCount() {
        viewModelScope.launch { invoiceRepository.countByPeriod(currentPeriod).onSuccess { _carrierInvoiceCount.value = it } }
    }

    /**
     * Downloads the invoices of the last six months linked to the bound barcode. Without a bound
     * barcode nothing is fetched; a verify code the server no longer accepts ends as Dismissed.
     */
    fun getCloudInvoiceHeaders(isByManual: Boolean) {
        if (userDataRepository.userData.barcode.isBlank()) return
        viewModelScope.launch {
            _barcodeSyncFlow.value = ConsumableEvent(BarcodeSyncResult.Loading)
            val result = when (val state = invoiceRepository.getSyncStatus()) {
                UiState.Idle -> BarcodeSyncResult.Success(isByManual)
                is UiState.Error -> {
                    loginStateRepository.refresh()
                    if (isVerifyCodeExpired.value) {
                        BarcodeSyncResult.Failure.Dismissed
                    } else {
                        BarcodeSyncResult.Failure.Other(isByManual, state.throwable)
                    }
                }
            }
            invoiceRepository.countByPeriod(currentPeriod).onSuccess { _carrierInvoiceCount.value = it }
            _syncResults.value = isByManual to (result is BarcodeSyncResult.Success)
            _barcodeSyncFlow.value = ConsumableEvent(result)
        }
    }

    /** Syncs the regular and cloud prize numbers of the recent periods. */
    suspend fun loadInvoicePrizes(): SyncOutcome = invoicePrizeRepository.sync()

    /** Whether the notification prompt was answered already, so it is not shown again. */
    fun isSyncEnabled(): Boolean = prefsRepository.prefsFlow.value.isNeverShowNotificationRequestDialog

    fun setCloudSyncEnabled(enabled: Boolean) {
        prefsRepository.setNeverShowNotificationRequestDialog(enabled)
    }

    suspend fun getInvoicesByPeriod(period: String): Result<List<Invoice>> =
        invoiceRepository.getPeriodInvoices(period)

    /** The cloud prize list of the period is downloaded, so the cloud prizes are checked too. */
    fun isPeriodEligible(period: String): Boolean = periodCacheChecker.hasCachedPeriod(period)

    /** The regular prize numbers of the period are drawn and stored. */
    fun isPrizePeriod(period: String): Boolean =
        invoicePrizeRepository.observePrizes().value.containsKey(period)

    /** Matches the stored invoices of the period against its regular and cloud prize numbers. */
    suspend fun matchInvoices(period: String): InvoiceState {
        val invoices = getInvoicesByPeriod(period).getOrElse { return InvoiceState.ErrorInvoice(it) }
        return invoiceReportGenerator.summarizePeriod(period, invoices)
    }

    /** Stores the invoices with their prize results. */
    fun updateInvoices(invoices: List<Invoice>) {
        viewModelScope.launch {
            invoiceRepository.saveInvoices(invoices)
        }
    }
}

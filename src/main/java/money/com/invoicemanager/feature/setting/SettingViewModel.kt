/*
 * Builds the setting screen's state from five flows: the latest action, the winning-invoice status
 * message, the barcode and verify code, the last checked winning period and the negated login
 * state. combine emits only after every source has emitted at least once. Until onAction has sent
 * an action, uiState stays at its default SettingUiState. Each shared flow runs while uiState is
 * collected and stops five seconds after the last collector leaves.
 */
package money.com.invoicemanager.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model2.UserData
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.LoginStateRepository
import kotlin.time.Duration.Companion.seconds

class SettingViewModel(
    syncCloudInvoiceMonitor: LoginStateRepository,
    invoiceRepository: InvoiceRepository,
    private val prefsRepository: PrefsRepository,
    userDataRepository: UserDataRepository
) : ViewModel() {
    /**
     * The negated login state becomes isVerifyCodeExpired in the ui state, as on Home. It reads
     * false until the first value arrives.
     */
    private val syncing: StateFlow<Boolean> = syncCloudInvoiceMonitor.observeLoginState().map { !it }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
        initialValue = false
    )

    /**
     * replay = 1 keeps the last action. An action sent before uiState is collected still reaches
     * combine, which would otherwise never start.
     */
    private val actionStateFlow = MutableSharedFlow<SettingAction>(replay = 1)

    /**
     * Only Idle passes; combine uses its arrival as a trigger and never reads its value.
     */
    private val actions = actionStateFlow.filterIsInstance<SettingAction.Idle>()

    /**
     * Passes a new value only when barcode or verifyCode differs from the previous one, so changes
     * to other fields do not rebuild the state.
     */
    private val userDataFlow: Flow<UserData> =
        userDataRepository.userDataFlow.distinctUntilChanged { old, new ->
            old.barcode == new.barcode && old.verifyCode == new.verifyCode
        }

    /**
     * Emits the last checked period only when it changes.
     */
    private val lastCheckWinningInvoicePeriodFlow =
        prefsRepository.prefsFlow
            .distinctUntilChangedBy { it.lastCheckWinningInvoicePeriod }
            .map { it.lastCheckWinningInvoicePeriod }

    private val newWinningInvoicePeriod =
        invoiceRepository.observeStatusMessage().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = null
        )

    val uiState: StateFlow<SettingUiState> = combine(
        actions,
        newWinningInvoicePeriod,
        userDataFlow,
        lastCheckWinningInvoicePeriodFlow,
        syncing,
        ::Quintuple,
    ).map {
        // For example, a status message "P2" with a saved "P1" gives true, and a saved "P2" gives
        // false. A null or blank message gives false whatever is saved, and lastWinningPeriod
        // turns null into an empty string.
        val newWinningInvoicePeriod = it.second
        val userData = it.third
        val historicalCheckedPeriod = it.fourth
        val isVerifyCodeExpired = it.fifth
        SettingUiState(
            barcode = userData.barcode,
            verifyCode = userData.verifyCode,
            hasNewWinningInvoice = historicalCheckedPeriod != newWinningInvoicePeriod &&
                    newWinningInvoicePeriod.isNullOrBlank().not(),
            lastWinningPeriod = newWinningInvoicePeriod.orEmpty(),
            isVerifyCodeExpired = isVerifyCodeExpired
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
        initialValue = SettingUiState()
    )

    /**
     * Only stores the period; uiState sees it once prefsFlow emits the new value.
     */
    fun setLastCheckWinningInvoicePeriod(lastCheckWinningInvoicePeriod: String) {
        prefsRepository.updateLastCheckWinningInvoicePeriod(lastCheckWinningInvoicePeriod)
    }

    /**
     * Launches in viewModelScope, so callers need no coroutine; the call returns before the action
     * is emitted.
     */
    val onAction: (SettingAction) -> Unit = {
        viewModelScope.launch {
            actionStateFlow.emit(it)
        }
    }
}

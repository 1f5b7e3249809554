/*
 * Builds the tree-growth record screen state from sync actions and the user's barcode. On each
 * Sync action with a barcode set, it counts invoices for each period from the current Minguo
 * period back to the last stored five-digit period entry. It then pushes those counts, pulls the
 * stored records and works out the next record date. Without a barcode it shows an empty list.
 * onAction feeds a replaying shared flow that the pipeline observes, and the resulting state stays
 * active while subscribed plus five seconds.
 */
package money.com.invoicemanager.treegrowthrecord

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.chrono.MinguoDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.tree.TreeGrowthRecordRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository

class TreeGrowthRecordViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val treeGrowthRecordRepository: TreeGrowthRecordRepository,
    userDataRepository: UserDataRepository,
) : ViewModel() {

    val uiState: StateFlow<RecordState>
    val onAction: (SyncState) -> Unit

    init {
        // Replay of one keeps the latest action, so when collection restarts after the five-second
        // timeout, the pipeline reruns with it.
        val actionStateFlow = MutableSharedFlow<SyncState>(replay = 1)
        // Only Sync actions drive the pipeline; any other SyncState emitted through onAction is
        // dropped.
        val actions = actionStateFlow.filterIsInstance<SyncState.Sync>()
        // distinctUntilChanged stops the pipeline from recomputing when user data changes but the
        // barcode does not.
        val barCode = userDataRepository.userDataFlow.map { it.barcode }.distinctUntilChanged()
        // combine waits for both inputs, so the state stays EmptyState until the first Sync action
        // arrives.
        uiState = actions.combine(barCode, ::Pair).map { (action, barcode) ->
            if (barcode.isBlank()) {
                val now = LocalDate.now()
                RecordState.Shown(
                    hasBoundBarcode = false,
                    data = emptyList(),
                    nextRecordDate = if (now.monthValue % 2 == 0) {
                        // Even months move ahead one month and odd months two, landing on the
                        // first of an odd month: April 10 gives May 1, and May 10 gives July 1.
                        now.plusMonths(1)
                    } else {
                        now.plusMonths(2)
                    }.withDayOfMonth(1),
                    loadError = false,
                )
            } else {
                var invoicePeriod = InvoicePeriod.fromDate(MinguoDate.now())
                // A failed lookup falls back to an empty list, so only the current period gets
                // counted.
                val getInvoiceNumbersResult = invoiceRepository.getInvoiceNumbers()
                val invoiceNumbers =
                    getInvoiceNumbersResult.getOrDefault(listOf())
                // Only entries that parse as integers and have exactly five characters count as
                // periods; first and last follow the repository's list order.
                val firstDate = invoiceNumbers.firstOrNull {
                    it.toIntOrNull() != null && it.length == 5
                }
                val lastDate = invoiceNumbers.lastOrNull {
                    it.toIntOrNull() != null && it.length == 5
                }
                val treeGrowthList = mutableMapOf<String, Int>()

                // A failed count or push is swallowed here, and a count failure skips the push
                // entirely; pull still runs afterwards.
                runCatching {
                    if (lastDate.isNullOrBlank()) {
                        treeGrowthList[invoicePeriod.periodString] = invoiceRepository.countByPeriod(
                            period = invoicePeriod.periodString,
                        ).getOrThrow()
                    } else {
                        // Count every period from the current one back to (excluding) the last known period
                        while (invoicePeriod.periodString.toInt() > lastDate.toInt()) {
                            // The comparison is numeric, so when lastDate is at or after the
                            // current period the loop never runs and an empty map is pushed.
                            treeGrowthList[invoicePeriod.periodString] = invoiceRepository.countByPeriod(
                                period = invoicePeriod.periodString,
                            ).getOrThrow()
                            invoicePeriod = invoicePeriod.previous()
                        }
                    }
                    treeGrowthRecordRepository.push(
                        data = treeGrowthList,
                        debug = action.debugBuild
                    )
                }
                val getTreeGrowthRecordsResult =
                    treeGrowthRecordRepository.pull(debug = action.debugBuild)
                val records = getTreeGrowthRecordsResult.getOrDefault(listOf())

                // With no period entry, the next record date falls back to the same two-monthly
                // rule used without a barcode.
                if (firstDate.isNullOrBlank()) {
                    val now = LocalDate.now()
                    RecordState.Shown(
                        hasBoundBarcode = true,
                        data = records,
                        loadError = getTreeGrowthRecordsResult.isFailure,
                        nextRecordDate = if (now.monthValue % 2 == 0) {
                            now.plusMonths(1)
                        } else {
                            now.plusMonths(2)
                        }.withDayOfMonth(1),
                    )
                } else {
                    // Period strings are "YYYMM" in the Minguo calendar
                    val year = firstDate.substring(0, 3)
                    val month = firstDate.substring(3, 5)
                    // For example, "11203" is Minguo year 112, month 3, which becomes 2023-03-01,
                    // so the next record date is 2023-04-01.
                    val firstDateTime = LocalDate.from(
                        MinguoDate.of(year.toInt(), month.toInt(), 1)
                    )
                    RecordState.Shown(
                        hasBoundBarcode = true,
                        data = records,
                        nextRecordDate = firstDateTime.plusMonths(1),
                        loadError = getTreeGrowthRecordsResult.isFailure,
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            initialValue = RecordState.EmptyState,
            started = SharingStarted.WhileSubscribed(5_000),
        )

        // Each action is emitted in its own coroutine on viewModelScope, so callers never suspend.
        onAction = { action ->
            viewModelScope.launch {
                actionStateFlow.emit(action)
            }
        }
    }

}

/*
 * Drives an invoice list screen for one invoice period. Reload requests pass through actionHandler
 * into a shared flow, and the init collector keeps only the latest one. For each, it starts a
 * campaign fetch, searches invoice summaries, dispatches a success or failure Action to the base
 * state, then rebuilds the mutable screenState each time that period's campaigns change. Campaigns
 * are cached per period in _rewardsByPeriod, written by fetchCylaRioList, read by the reload
 * pipeline, and fetched again when the user's barcode changes. Other methods sync printed
 * e-invoices, clear the new flag and delete an invoice.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import invoice2.InvoiceCellItem
import invoice2.InvoiceListQuery

import app.invoice2.CellItemResource
import app.invoice2.InvoiceVerifyOutcome

import app.model2.UserData

import prizestate.getAppropriateLatestState

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.MinguoDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import money.com.invoicemanager.base.presentation.viewmodel.BaseViewModel
import money.com.invoicemanager.base.presentation.viewmodel.StateAction
import money.com.invoicemanager.base.presentation.viewmodel.BaseState
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.prize.DrawStatus
import money.com.invoicemanager.feature.carrier.domain.usecase.UserCarriersUseCase
import money.com.invoicemanager.feature.invoice.presentation.InvoiceListScreenState
import money.com.invoicemanager.fragment.MessageContent
import money.com.invoicemanager.utils.DateUtils

import org.json.JSONObject

/**
 * The default initialPeriod is the period containing today's Minguo date, and the base state
 * starts as Loading for that period.
 */
class InvoiceListViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val userDataRepository: UserDataRepository,
    private val giftCardRepository: GiftCardRepository,
    private val getCarriersUseCase: UserCarriersUseCase,
    initialPeriod: InvoicePeriod = InvoicePeriod.fromDate(MinguoDate.now())
) : BaseViewModel<InvoiceListViewModel.State, InvoiceListViewModel.Action>(
    initialState = InvoiceListViewModel.State.Loading(initialPeriod)
) {
    /**
     * Mutable UI model kept apart from the base State; its prize state is first derived from
     * initialPeriod and the current time, and afterwards is overwritten only by
     * updateNewScreenState.
     */
    val screenState = InvoiceListScreenState(
        invoicePeriod = initialPeriod,
        invoicePrizeState = getAppropriateLatestState(initialPeriod, ZonedDateTime.now())
    )
    /**
     * Campaigns keyed by period; each successful fetch replaces only its own period's entry.
     */
    private val _rewardsByPeriod = MutableStateFlow<Map<InvoicePeriod, List<InvoiceCampaign>>>(emptyMap())

    private val userDataFlow: Flow<UserData> = userDataRepository.userDataFlow

    val invoicePeriod: InvoicePeriod get() = screenState.invoicePeriod

    /**
     * Read on every access, so fetchCylaRioList uses the barcode current at call time.
     */
    private val userData: UserData get() = userDataRepository.userData
    private val gson = Gson()

    sealed interface State : BaseState {
        val invoicePeriod: InvoicePeriod

        data class Loading(
            override val invoicePeriod: InvoicePeriod,
        ) : State

        data class NewContent(
            val filterConfig: MessageContent?,
            val items: List<CellItemResource>,
            val prizeCount: Int,
            val totalExpense: Double,
            override val invoicePeriod: InvoicePeriod,
        ) : State

        data class Error(
            override val invoicePeriod: InvoicePeriod,
            val throwable: Throwable,
        ) : State
    }

    sealed interface Action : StateAction<State> {

        /**
         * reduce ignores the incoming state and always builds NewContent from the query and the
         * list alone.
         */
        data class NewInvoiceListLoadSuccess(val query: InvoiceListQuery, val list: List<CellItemResource>) : Action {

            override fun reduce(state: State): State {
                // Calculate page total expense here
                val filterConfig = query.filterConfig
                val invoiceList = list
                // Counts items whose type string parses to an Int mapping to Normal or Cloud; a
                // null or non-numeric type such as "x" counts as not won.
                val prizeCount = invoiceList.count {
                    it.type?.toIntOrNull()?.let(InvoicePrizeType.Companion::fromRawValue)?.run {
                        this is InvoicePrizeType.Normal || this is InvoicePrizeType.Cloud
                    } ?: false
                }
                // Null or unparseable amounts add 0, so money values "120", null and "x" total
                // 120.0.
                val totalExpense = invoiceList.sumOf { it.money?.toDoubleOrNull() ?: 0.0 }
                return State.NewContent(
                    filterConfig = filterConfig,
                    items = invoiceList,
                    prizeCount = prizeCount,
                    totalExpense = totalExpense,
                    invoicePeriod = query.period
                )
            }
        }

        data class InvoiceListLoadFailure(val query: InvoiceListQuery, val throwable: Throwable) : Action {

            override fun reduce(state: State): State {
                return State.Error(query.period, throwable)
            }
        }
    }

    /**
     * Returns true when at least one printed e-invoice syncs with a VerifySuccess outcome. It
     * returns false when none did, when loading them failed, or when any sync threw, since
     * mapCatching then turns the whole batch into an empty list.
     */
    suspend fun syncInsufficientPrintedEInvoice(): Boolean {
        val printedEInvoices = invoiceRepository.getAllCarriers()
        val result = printedEInvoices.mapCatching {
            it.mapNotNull { printedEInvoice ->
                val invoiceNumber = printedEInvoice.invoiceNum.orEmpty()
                val period = printedEInvoice.period.orEmpty()
                val invoiceDate = printedEInvoice.invoiceDate
                    ?.let { localDate -> DateTimeFormatter.ofPattern("yyyy/MM/dd").format(localDate) }
                    .orEmpty()
                val randomNumber = printedEInvoice.randomNumber.orEmpty()
                // Entries missing any of the four fields are skipped without a sync call; the date
                // has already been formatted as yyyy/MM/dd.
                if (invoiceNumber.isNotBlank()
                    && period.isNotBlank()
                    && invoiceDate.isNotBlank()
                    && randomNumber.isNotBlank()
                ) {
                    invoiceRepository.syncWith(
                        invoiceNum = invoiceNumber,
                        period = period,
                        invoiceDate = invoiceDate,
                        randomNumber = randomNumber,
                        rawString = printedEInvoice.rawString
                    )
                } else null
            }
        }.getOrDefault(emptyList())

        return result.any { verifyOutcome ->
            verifyOutcome is InvoiceVerifyOutcome.VerifySuccess
        }
    }

    /**
     * Runs in its own coroutine and does not reload, so the shown isNew value changes only on the
     * next Reload.
     */
    fun updateInvoiceToOld(invoice: String, period: String) {
        viewModelScope.launch {
            invoiceRepository.updateNewFlag(isNew = false, invoice = invoice, period = period)
        }
    }

    // Rebuilds the screen state from the loaded content on the main dispatcher
    suspend fun updateNewScreenState(
        content: State.NewContent,
        campaigns: List<InvoiceCampaign>,
        drawStatus: DrawStatus
    ) {
        // Keeps every write to screenState on the main dispatcher.
        withContext(Dispatchers.Main) {
            screenState.apply {
                this.invoicePrizeState = getAppropriateLatestState(content.invoicePeriod, ZonedDateTime.now())
                this.drawStatus = drawStatus
                // Items with no date are dropped, so items can be shorter than content.items. Each
                // item takes the first campaign whose parentNickName equals its
                // sellerParentNickName and whose time range includes now. Unknown prize types
                // become NotWon and unparseable prices 0.
                this.items = content.items.mapNotNull {
                    InvoiceCellItem(
                        isNew = it.isNew,
                        invoicePeriod = content.invoicePeriod,
                        invoiceNumber = it.invoiceNum ?: "",
                        invoiceRandomNumber = it.randomNum ?: "",
                        invoiceDate = (it.date ?: return@mapNotNull null).let { date ->
                            // An item with no date is left out of the list.
                            date.atStartOfDay().atZone(ZoneId.systemDefault())
                        },
                        carrierId = it.carrierId2 ?: "",
                        cardType = it.carrierType ?: "",
                        sellerName = it.sellerParentNickName.orEmpty().ifBlank {
                            // Reached only when the parent nickname is blank; ifEmpty here keeps a
                            // whitespace-only seller name, unlike the ifBlank above.
                            it.sellerName.orEmpty().ifEmpty {
                                // Fall back to the seller name stored in the e-invoice JSON
                                try {
                                    // A null or malformed JSON string, or one with no sellerName
                                    // key, throws and yields an empty name.
                                    JSONObject(it.eInvoiceJson.orEmpty())
                                        .getString("sellerName")
                                } catch (e: Throwable) {
                                    null
                                }.orEmpty()
                            }
                        },
                        mainItemName = when {
                            // When JSON is present, a parse failure falls back to the raw remark,
                            // and JSON with no details gives an empty name.
                            it.eInvoiceJson.isNullOrEmpty() -> DateUtils.formatRemark(it.remark)

                            else -> {
                                // 僅從 eJson 取出第一筆 description
                                try {
                                    gson.fromJson(it.eInvoiceJson.orEmpty(), EInvoiceJson::class.java)
                                        .details?.getOrNull(0)?.description.orEmpty()
                                } catch (e: Throwable) {
                                    it.remark.orEmpty()
                                }
                            }
                        },
                        totalPrice = it.money?.toDoubleOrNull() ?: .0,
                        invoicePrizeType = it.type?.toIntOrNull()?.let(InvoicePrizeType.Companion::fromRawValue)
                            ?: InvoicePrizeType.NotWon,
                        invoiceCampaign = campaigns.find { item ->
                            item.parentNickName == it.sellerParentNickName
                                && item.timeRange.contains(ZonedDateTime.now())
                        }
                    )
                }
                this.filter = content.filterConfig
                // Only a Carrier filter gets a name, looked up by both id and type in the current
                // carrier list. An unmatched carrier gives an empty string, and any other filter
                // gives null.
                this.filterName = if (content.filterConfig is MessageContent.Carrier) {
                    val carrier = getCarriersUseCase.carrierListState.value.firstOrNull {
                        it.carrierId == content.filterConfig.carrierId
                            && it.carrierType == content.filterConfig.carrierType
                    }
                    carrier?.carrierName.orEmpty()
                } else {
                    null
                }
                // Totals only the kept items, so undated invoices are left out here although
                // NewContent.totalExpense counts them.
                this.totalExpense = this.items.fold(.0) { acc, cellItem ->
                    acc + cellItem.totalPrice
                }
                // Counts any prize type with a positive prizeValue, a different rule from the
                // Normal or Cloud count in NewInvoiceListLoadSuccess.
                this.prizeCount = this.items.filter { it.invoicePrizeType.prizeValue > 0 }.count()
            }
        }
    }

    /** Loads the shown period again with the filter in use. */
    fun refreshInvoices() {
        // Sent as a Reload, so any load still running is cancelled by collectLatest.
        actionHandler(InvoiceListAction.Reload(InvoiceListQuery(screenState.filter, screenState.invoicePeriod)))
    }

    fun deleteInvoice(invoice: String, period: String) {
        viewModelScope.launch {
            invoiceRepository.deleteInvoice(invoice, period)
            // Runs only after the delete completes, since both steps are in the same coroutine.
            refreshInvoices()
        }
    }

    fun fetchCylaRioList(invoicePeriod: InvoicePeriod) {
        viewModelScope.launch {
            // Failures are ignored, and the period keeps its previous entry.
            giftCardRepository.getCampaigns(userData.barcode, invoicePeriod.periodString)
                .onSuccess {
                    // A new map is built so the StateFlow value changes and this period's
                    // collectors see it.
                    _rewardsByPeriod.value = _rewardsByPeriod.value.toMutableMap().apply {
                        this[invoicePeriod] = it
                    }
                }
        }
    }

    /**
     * Declared above init because property initializers and init blocks run in textual order, and
     * the collector started there reads this flow. With no replay or buffer, an emit made while
     * nothing collects is dropped.
     */
    private val actionStateFlow = MutableSharedFlow<InvoiceListAction>()

    init {
        viewModelScope.launch {
            // Receive Actions
            actionStateFlow
                .filterIsInstance<InvoiceListAction.Reload>()
                .collectLatest { action ->
                    val query = action.query
                    // This launches its own coroutine and is not awaited, so the screen below is
                    // rebuilt whenever the campaigns for the period change.
                    fetchCylaRioList(query.period)
                    // A Text filter supplies only the search text, and a Carrier filter only its
                    // id and type. Any other or null filter searches the whole period with empty
                    // strings.
                    val content = query.filterConfig
                    runCatching {
                        // first() takes a single snapshot, so later data changes show only after
                        // another Reload.
                        invoiceRepository.searchInvoiceSummaries(
                            query.period.periodString,
                            (content as? MessageContent.Text)?.text.orEmpty(),
                            (content as? MessageContent.Carrier)?.carrierId.orEmpty(),
                            (content as? MessageContent.Carrier)?.carrierType.orEmpty(),
                        ).first()
                    }
                        .onSuccess { list ->
                            val loadSuccess = Action.NewInvoiceListLoadSuccess(query, list)
                            dispatch(loadSuccess)
                            // Recomputed from a fresh Loading state, since reduce ignores its
                            // input and always returns NewContent.
                            val content = loadSuccess.reduce(State.Loading(query.period)) as State.NewContent
                            // Also a single snapshot for the period, reused for every rebuild
                            // below.
                            val drawStatus = invoicePrizeRepository.getDrawStatusFlow(query.period.periodString).first()
                            // This StateFlow collect never completes, so it lives until the next
                            // Reload cancels it. It emits the current campaigns at once, and
                            // distinctUntilChanged skips rebuilds when only other periods' entries
                            // change.
                            _rewardsByPeriod
                                .map { it[query.period].orEmpty() }
                                .distinctUntilChanged()
                                .collect { campaigns ->
                                    updateNewScreenState(
                                        content,
                                        campaigns,
                                        drawStatus
                                    )
                                }
                        }
                        .onFailure {
                            // On failure only the base state becomes Error; screenState keeps
                            // whatever it last showed.
                            dispatch(Action.InvoiceListLoadFailure(query, it))
                        }
                }
        }
        // Fetches campaigns for the period currently on screenState, and only when the barcode
        // differs from the last one seen.
        viewModelScope.launch {
            // Reload the rewards whenever the user changes
            userDataFlow
                .distinctUntilChangedBy { it.barcode }
                .collect {
                    fetchCylaRioList(invoicePeriod)
                }
        }
    }

    /**
     * Launches the emit so callers need not suspend; that coroutine waits until the collector
     * receives the action.
     */
    val actionHandler: (InvoiceListAction) -> Unit = {
        viewModelScope.launch {
            actionStateFlow.emit(it)
        }
        Unit // Suppress the return type
    }
}

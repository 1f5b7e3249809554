/*
 * Provides the app's invoice store, with a local DAO as the source of truth and a remote sync that
 * refills it. Each suspend method switches to the injected dispatcher, calls one DAO method, and
 * wraps the outcome in a Result, so DAO exceptions come back as failures instead of being thrown.
 * Entities are mapped to Invoice or resource models on the way out, and Invoice models are mapped
 * back with toModel on the way in. getSyncStatus fetches remote details for several date ranges in
 * parallel and builds Invoice rows from them. It waits for the prize repository to finish loading,
 * grades each period with InvoiceReportGenerator, and upserts the result, setting the shared
 * _syncState flag that observeSyncing exposes.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.CellItemResource
import app.invoice2.DetailItemResource
import app.invoice2.Invoice
import app.invoice2.InvoiceAsCarrierItem
import app.invoice2.InvoiceAsHotspotAnalyticsChartItem
import app.invoice2.InvoiceAsTimeAnalyticsDetailItem
import app.invoice2.InvoiceVerifyOutcome
import app.invoice2.PrintedEInvoiceSyncSchemaResource
import app.invoice2.UiState
import app.mapper.toModel
import app.model2.PrefsData
import app.model2.UserData
import app.prize.InvoiceState
import com.google.gson.Gson
import com.zentetec.android_utils.domain.DateRangeSplitter
import com.zentetec.android_utils.network.MoneyNetwork
import invoice.resource.InvoiceAsHotspotAnalyticsChartItemResource
import invoice.resource.InvoiceAsTimeAnalyticsDetailItemResource
import invoice.resource.InvoiceEntity
import invoice.resource.toCarrierItem
import invoice.resource.toCellItem
import invoice.resource.toDetailItem
import invoice.resource.toHotspotItem
import invoice.resource.toInvoice
import invoice.resource.toSyncSchema
import invoice.resource.toTimeItem
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.MinguoDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.toInvoiceJson
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus
import money.com.invoicemanager.core.network.NetworkApi

/**
 * The dispatcher defaults to Dispatchers.IO; tests can pass a different one so every withContext
 * block below runs there instead. Several collaborators are internal rather than private, which
 * lets other code in the same module reach them through this instance.
 */
class OfflineFirstInvoiceRepository(
    internal val invoicePrizeMatcher: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    internal val invoiceDao: InvoiceDao,
    internal val moneyNetworkDataSource: MoneyNetwork,
    internal val imNetworkDataSource: NetworkApi,
    private val getInvoiceSyncTimeUnitUseCase: DateRangeSplitter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : InvoiceRepository {

    private val _refreshStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Read-only view of _refreshStateFlow, so callers can observe the flag but cannot set it.
     */
    val refreshStateFlow: Flow<Boolean> = _refreshStateFlow

    /**
     * Serializes the e-invoice JSON model into the eInvoiceJson column during getSyncStatus; a
     * single instance is reused for every detail.
     */
    internal val gson = Gson()

    // Syncs a single invoice on the dispatcher
    override suspend fun syncWith(
        invoiceNum: String,
        period: String,
        invoiceDate: String,
        randomNumber: String,
        rawString: String?,
    ): InvoiceVerifyOutcome =
        withContext(dispatcher) {
            // Inside withContext the implicit receiver is the coroutine scope, so the label pins
            // the call to this repository instance.
            this@OfflineFirstInvoiceRepository.syncWithBlock(
                invoiceNum,
                period,
                invoiceDate,
                randomNumber,
                rawString,
            )
        }

    override suspend fun countInvoices(): Result<Int> =
        withContext(dispatcher) {
            runCatching {
                invoiceDao.countInvoices()
            }
        }

    // Update an invoice entry with extra e-invoice json data
    override suspend fun updateEInvoiceJson(
        newEInvoiceJson: String,
        invoice: String,
        period: String,
    ): Result<Boolean> =
        withContext(dispatcher) {
            // True only when the DAO reports a positive count for rows matching both invoice and
            // period. Zero matches gives success(false), not a failure.
            runCatching { invoiceDao.updateEInvoiceJson(newEInvoiceJson, invoice, period) > 0 }
        }

    // Retrieve the carriers with their invoice counts for a period
    override suspend fun getWinningsByPeriod(period: String): Result<List<InvoiceAsCarrierItem>> =
        withContext(dispatcher) {
            // Despite the method name, each DAO summary row is converted with toCarrierItem, so
            // the result lists carrier entries for the period.
            runCatching { invoiceDao.getInvoiceSummariesByPeriod(period).map { it.toCarrierItem() } }
        }


    override suspend fun getUnsyncedInvoices(period: String): Result<List<Invoice>> =
        withContext(dispatcher) {
            runCatching {
                invoiceDao.getInvoicesOfPeriod(period).map(InvoiceEntity::toInvoice)
            }
        }

    override suspend fun getInvoicesByDate(dateString: String): Result<List<Invoice>> =
        withContext(dispatcher) {
            runCatching {
                invoiceDao.getInvoicesByDate(dateString).map(InvoiceEntity::toInvoice)
            }
        }

    /**
     * Not suspending and not moved to the dispatcher; the DAO flow decides its own threading.
     * Every list it emits is converted element by element with toDetailItem, so each emission is a
     * fresh list.
     */
    override fun searchInvoiceDetails(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
    ): Flow<List<DetailItemResource>> = invoiceDao.observeSearchResults(
        period,
        keyword,
        carrierId2,
        carrierType,
    ).map { items -> items.map { it.toDetailItem() } }

    // Returns true when at least one row was updated.
    override suspend fun markNew(isNew: Boolean): Result<Boolean> = withContext(dispatcher) {
        runCatching { invoiceDao.countByNewStatus(isNew) > 0 }
    }

    override suspend fun getMonthlyStats(monthString: String): Result<List<InvoiceAsTimeAnalyticsDetailItem>> =
        withContext(dispatcher) {
            runCatching {
                // Each DAO resource row becomes one time-analytics item, keeping the order the DAO
                // returns.
                invoiceDao.getMonthlyTotals(monthString).map(InvoiceAsTimeAnalyticsDetailItemResource::toTimeItem)
            }
        }


    /**
     * All twelve strings go to updateDetails by position, so their order must match the DAO
     * signature exactly. Swapping two arguments still compiles and silently writes values into the
     * wrong columns.
     */
    override suspend fun updateInvoice(newMoney: String, newDate: String, newRemark: String, newRandomNum: String, newEInvoiceJson: String, newSellerName: String, newSellerBan: String, newRaw: String, newPoint: String, invoice: String, period: String, newSellerParentNickName: String): Result<Boolean> = withContext(dispatcher) {
        try {

            val dao = invoiceDao

            val rowsAffected = dao.updateDetails(newMoney, newDate, newRemark, newRandomNum, newEInvoiceJson, newSellerName, newSellerBan, newRaw, newPoint, invoice, period, newSellerParentNickName)
            Result.success(rowsAffected > 0)
        } catch (e: Throwable) {
            // Any Throwable, not just Exception, becomes a failed Result; the outcome is the same
            // as the runCatching blocks elsewhere in this class.
            Result.failure(e)
        }
    }

    /**
     * Returns success with an empty list when no row matches the seller and month.
     */
    override suspend fun getInvoicesBySellerAndMonth(sellerName: String, monthString: String): Result<List<Invoice>> = withContext(dispatcher) {
        try {
            val dao = invoiceDao
            val invoicesData = dao.getInvoicesBySellerAndMonth(sellerName, monthString)
            // Map the stored rows to Invoice models
            Result.success(invoicesData.map { it.toInvoice() })
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun updateInvoiceType(
        newType: String,
        invoice: String,
        period: String
    ): Result<Boolean> = withContext(dispatcher) {
        try {

            val dao = invoiceDao

            // The arguments are positional, so newType has to stay first to match the DAO.
            val rowsAffected = dao.updateType(newType,invoice, period)

            Result.success(rowsAffected > 0)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Behaves like deleteInvoice below and calls the same DAO method, but written with an explicit
     * try/catch.
     */
    override suspend fun deleteInvoiceInPeriod(invoice: String, period: String): Result<Boolean> = withContext(dispatcher) {
            try {
                val dao = invoiceDao
                // The delete matches both invoice and period; true when a row was removed.
                val invoiceDeleted = dao.deleteInvoice(invoice,period) > 0
                Result.success(invoiceDeleted)
            } catch (e: Throwable) {
                Result.failure(e)
            }

    }


    override suspend fun getAllInvoices(): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getAllInvoices().map { it.toInvoice() }
        }
    }
    /**
     * Maps each DAO carrier row to a sync schema resource. An empty table yields success with an
     * empty list.
     */
    override suspend fun getAllCarriers(): Result<List<PrintedEInvoiceSyncSchemaResource>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getCarriers().map { it.toSyncSchema() }
        }
    }
    override suspend fun updateInvoicePeriod(
        newPeriod: String,
        invoice: String,
        period: String,
    ): Result<Boolean> = withContext(dispatcher) {
        // Moves the invoice identified by invoice and period into newPeriod. success(false) means
        // no row matched the old pair.
        runCatching {
            // true when at least one row was updated
            (invoiceDao.updatePeriod(newPeriod, invoice, period) > 0)
        }
    }

    override suspend fun getInvoicesByMonth(monthString: String): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getInvoicesByMonth(monthString).map { it.toInvoice() }
        }
    }


    override suspend fun deleteInvoice(invoice: String, period: String): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            invoiceDao.deleteInvoice(invoice, period) > 0
        }
    }

    /**
     * Same dispatcher and error handling as deleteInvoice.
     */
    override suspend fun clearAll(): Result<Boolean> = withContext(dispatcher) {
        // success(false) here means the table was already empty, not that the delete failed.
        runCatching {
            // True when at least one row was removed
            invoiceDao.deleteAllInvoices() > 0
        }
    }


    /**
     * Shared sync flag: set to true when getSyncStatus starts and back to false on both its
     * success and error paths.
     */
    private val _syncState = MutableStateFlow(false)

    /**
     * asStateFlow hides the mutable type, so only this class can emit through _syncState.
     */
    private val syncState: Flow<Boolean> = _syncState.asStateFlow()

    // Sync invoices together with their prize results
    override suspend fun getSyncStatus(): UiState = withContext(dispatcher) {
        try {
            // Raised first so observers of observeSyncing see the sync as running before any
            // network work begins.
            _syncState.emit(true)
            // 2️⃣  Compute moving window
            val end = ZonedDateTime.now()
            // The window starts on the first day of the month five months back and ends now. For
            // example, a sync on the 20th of month M covers from the 1st of month M-5 onward,
            // which is six calendar months.
            val start = end.minusMonths(5).withDayOfMonth(1)

            // 3. Fetch invoices in parallel
            val ranges =
                getInvoiceSyncTimeUnitUseCase.splitIntoRanges(start, end, 60, 60)

            // Each range from the splitter gets its own async child inside the withContext scope,
            // so fetches run at the same time. awaitAll waits until every one has returned.
            val resultList = ranges.map { range ->
                async { SyncResultFetcher(this@OfflineFirstInvoiceRepository, range)(this) }
            }.awaitAll()

            // This fixed four-character string fills both the randomNum field and the
            // random-number slot of the built barcode text for every synced invoice.
            val topKey = "0000"
            // getOrThrow rethrows the first failed range fetch, which sends the whole sync to the
            // catch block, so nothing from the other ranges is saved.
            val details = resultList
                .map { it.getOrThrow().response.details }
                .flatten()

            // Wait for the prize data before evaluating prizes
            invoicePrizeRepository.observeLoading().first { !it }

            // Converts each remote detail into an unsaved Invoice, with no id, point "-1", isNew
            // true and verifyStatus Unknown. The invoice date comes from epoch millis in the
            // device's default time zone.
            val listMap = details
                .map { detail ->
                    val invoiceDate = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(detail.invDate.time),
                        ZoneId.systemDefault()
                    )

                    // The amount for the barcode is parsed as a double and rounded. For example,
                    // "123.6" becomes 124, which buildInvoiceNumber writes as the hex "0000007c".
                    // Text that will not parse counts as 0.
                    Invoice(
                        id = null,
                        money = detail.amount,
                        date = invoiceDate.toLocalDate(),
                        remark = "",
                        createTime = Instant.now(),
                        type = null,
                        invoice = detail.invNum,
                        randomNum = topKey,
                        sellerName = detail.sellerName,
                        period = detail.invPeriod,
                        point = "-1",
                        sellerBan = detail.sellerBan,
                        raw = buildInvoiceNumber(
                            checkEntryKey = detail.invNum,
                            invoiceDate = invoiceDate.toLocalDate(),
                            randomNum = topKey,
                            totalPrice = (detail.amount.toDoubleOrNull() ?: 0.0).roundToInt(),
                            buyerId = detail.buyerBan,
                            sellerId = detail.sellerBan
                        ),
                        eInvoiceJson = gson.toJson(
                            detail.toInvoiceJson()
                        ),
                        carrierType = detail.cardType,
                        carrierId2 = detail.cardNo,
                        isNew = true,
                        sellerParentNickName = detail.sellerParentNickname,
                        verifyStatus = InvoiceVerifyStatus.Unknown,
                        buyerBan = detail.buyerBan
                    )
                }
                .groupBy { it.period }
            // Grades each period group separately, because summarizePeriod works on one period key
            // and that period's invoices.
            val prizeResultsLoopMap = listMap.mapValues { entry ->
                val key = entry.key
                var list = entry.value
                // A group with a null or blank period is replaced by an empty list, so those
                // invoices are dropped and never reach the upsert.
                if (key.isNullOrBlank()) {
                    listOf()
                }else{
                    // Prize data must already be loaded, which the earlier wait on observeLoading
                    // ensures; otherwise this summary could use stale or missing draw results.
                    val invoiceStateUsing = invoicePrizeMatcher.summarizePeriod(key, list)
                    when (invoiceStateUsing) {
                        is InvoiceState.SuccessInvoice -> {
                            // Precompute lookup maps for fast access
                            val normalMap = invoiceStateUsing.normalResult.entries.associate {
                                // Re-keys the prize results by invoice number, so each list item
                                // below needs only one map lookup.
                                it.key.invoice to it.value
                            }
                            val cloudMap = invoiceStateUsing.cloudResult.entries.associate {
                                it.key.invoice to it.value
                            }

                            // Lets a stored result value, read as a string, be turned back into
                            // its enum entry through the entry's rawValue.
                            val normals = InvoicePrizeType.Normal.values().associateBy {
                                it.rawValue.toString()
                            }
                            val clouds = InvoicePrizeType.Cloud.values().associateBy {
                                it.rawValue.toString()
                            }

                            // Gives each invoice the better of its normal and cloud prize. When a
                            // lookup finds nothing, or the stored value matches no rawValue, that
                            // side uses the fallback.
                            list.map { item ->
                                val normalType = normals[normalMap[item.invoice]]
                                val cloudType = clouds[cloudMap[item.invoice]]

                                // A period whose results are marked expired labels its non-winners
                                // Expired instead of NotWon.
                                val fallback =
                                    if (invoiceStateUsing.isExpired)
                                        InvoicePrizeType.Expired
                                    else
                                        InvoicePrizeType.NotWon


                                // Normal wins only when its prizeValue is strictly greater, so
                                // ties go to the cloud side. When neither side matched, both sides
                                // are the fallback and the fallback's raw value is stored.
                                val finalType = if (
                                    (normalType ?: fallback).prizeValue >
                                    (cloudType ?: fallback).prizeValue
                                ) {
                                    (normalType ?: fallback).rawValue.toString()
                                } else {
                                    (cloudType ?: fallback).rawValue.toString()
                                }

                                item.copy(type = finalType)

                            }


                        }

                        // IdleInvoice marks every invoice in the period as NotDrawn. Any other
                        // state leaves type as null.
                        InvoiceState.IdleInvoice -> list.map {
                            it.copy(type = InvoicePrizeType.NotDrawn.rawValue.toString())
                        }

                        else -> list
                    }
                }


            }
            // Flattens every period's graded list into one list, which is written in a single DAO
            // call.
            val extractedValues = prizeResultsLoopMap.values.flatten()
            val databaseInsertFlat = extractedValues.map {

                it.toModel()
            }

            // Save to Room; an invoice stored by an earlier sync is updated, not stored twice
            invoiceDao.upsert(databaseInsertFlat)
            // Cleared only after the upsert returns, so observers do not see the sync finish
            // before the rows are stored.
            _syncState.emit(false)

            UiState.Idle

        } catch (e: Throwable) {
            // The flag is cleared on failure too, otherwise observeSyncing would keep reporting a
            // running sync. The Throwable is handed to the caller as UiState.Error instead of
            // being rethrown.
            _syncState.emit(false)
            UiState.Error(e)
        }

    }

    // FIND INVOICE BY INVOICE NUM
    override fun observeInvoice(invoiceNum: String): Flow<Invoice?> =
        invoiceDao.observeInvoice(invoiceNum)
            .map { it?.toInvoice() }
            .catch { }

    override fun observeSyncing(): Flow<Boolean> {
        return syncState
    }

    override fun observeStatusMessage(): Flow<String?> {
        // Errors from the DAO flow are swallowed by the empty catch, which ends the flow quietly.
        return invoiceDao.observePeriods()
            .catch { }

    }


    override suspend fun updateSellerParentNickName(
        invoice: String,
        period: String,
        newSellerParentNickName: String,
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            // True only when at least one row matching invoice and period got the new nickname.
            invoiceDao.updateSellerParentNickName(invoice, period, newSellerParentNickName) > 0
        }
    }

    override suspend fun removeInvoice(invoice: String): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            invoiceDao.existsByInvoice(invoice)
        }
    }

    // Builds the invoice barcode text: date in Minguo calendar, price as 8-digit hex,
    // buyer id only when it has 8 characters, otherwise zeros.
    fun buildInvoiceNumber(
        checkEntryKey: String,
        invoiceDate: LocalDate,
        randomNum: String,
        totalPrice: Int,
        buyerId: String,
        sellerId: String,
    ) = StringBuffer()
        .append(checkEntryKey)
        .append(DateTimeFormatter.ofPattern("yyyMMdd").format(MinguoDate.from(invoiceDate)))
        .append(randomNum)
        .append("00000000")
        .append(Integer.toHexString(totalPrice).padStart(8, '0'))
        .append(if (buyerId.length == 8) buyerId else "00000000")
        .append(sellerId)
        .append("************************")
        .toString()

    override suspend fun getWeeklyRanking(monthString: String, orderByTimes: Boolean): Result<List<InvoiceAsHotspotAnalyticsChartItem>> =
        withContext(dispatcher) {
            runCatching {
                invoiceDao.getMonthlyRecords(monthString, orderByTimes).map(InvoiceAsHotspotAnalyticsChartItemResource::toHotspotItem)
            }
        }

    /**
     * Returns the user data repository's current userData directly, without switching dispatcher
     * or wrapping it in a Result.
     */
    fun getUserData(): UserData {
        return userDataRepository.userData
    }

    override suspend fun getLocalInvoices(): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getAllEntities().map(InvoiceEntity::toInvoice)
        }
    }

    /**
     * Reads the current value of the preferences state flow once, so later preference changes are
     * not seen by the caller.
     */
    fun getPrefsValue(): PrefsData {
        return prefsRepository.prefsFlow.value
    }


    suspend fun update(invoice: Invoice): Result<Unit> = withContext(dispatcher) {
        runCatching {
            // Passes the converted entity to the DAO update. The Result carries no row count, so a
            // row that matched nothing still reports success.
            invoiceDao.update(invoice.toModel())
        }
    }

    override suspend fun updateNewFlag(
        isNew: Boolean,
        invoice: String,
        period: String
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            // Sets the new flag only on the row matching both invoice and period; success(false)
            // means no such row.
            val rowsAffected = invoiceDao.updateNewStatus(isNew, invoice, period)
            rowsAffected > 0
        }
    }

    /**
     * Same shape as searchInvoiceDetails, but each emitted row is mapped with toCellItem for list
     * cells instead of detail items.
     */
    override fun searchInvoiceSummaries(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
    ): Flow<List<CellItemResource>> = invoiceDao.observeSearchSummaries(
        period,
        keyword,
        carrierId2,
        carrierType
    ).map { items -> items.map { it.toCellItem() } }

    override suspend fun loadInvoicesForPeriod(period: String): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getInvoicesByPeriod(period).map { it.toInvoice() }
        }
    }

    override suspend fun saveInvoices(invoices: List<Invoice>): Result<Unit> = withContext(dispatcher) {
        runCatching {
            // Converts every Invoice with toModel before the single DAO call. A conversion
            // exception also ends up in the failed Result.
            invoiceDao.updateAll(invoices.map { it.toModel() })
        }
    }


    /**
     * isNew is nullable here, unlike in insertInvoice, and is passed to the DAO as it is. The
     * inferred return type is Result<Boolean>.
     */
    override suspend fun addInvoice(
        money: String,
        date: String,
        createTime: String,
        remark: String,
        type: String,
        invoice: String,
        randomNum: String,
        eInvoiceJson: String,
        sellerName: String,
        period: String,
        sellerBan: String,
        raw: String,
        carrierId2: String,
        carrierType: String,
        isNew: Boolean?,
        point: String,
        sellerParentNickName: String
    ) = withContext(dispatcher) {
        runCatching {
            // Success means the DAO returned an id other than -1L. A thrown exception gives a
            // failed Result instead of false.
            invoiceDao
                .insertInvoice(
                    money = money,
                    date = date,
                    createTime = createTime,
                    remark = remark,
                    type = type,
                    invoice = invoice,
                    randomNum = randomNum,
                    eInvoiceJson = eInvoiceJson,
                    sellerName = sellerName,
                    period = period,
                    sellerBan = sellerBan,
                    raw = raw,
                    carrierId2 = carrierId2,
                    carrierType = carrierType,
                    isNew = isNew,
                    point = point,
                    sellerParentNickName = sellerParentNickName
                ) != -1L
        }
    }

    /**
     * Same field set as addInvoice but calls insertInvoiceValues with a non-null isNew, and uses
     * the same -1L check for the Boolean result.
     */
    override suspend fun insertInvoice(
        money: String,
        date: String,
        createTime: String,
        remark: String,
        type: String,
        invoice: String,
        randomNum: String,
        eInvoiceJson: String,
        sellerName: String,
        period: String,
        sellerBan: String,
        raw: String,
        carrierId2: String,
        carrierType: String,
        isNew: Boolean,
        point: String,
        sellerParentNickName: String
    ) = withContext(dispatcher) {
        runCatching {
            invoiceDao
                .insertInvoiceValues(
                    money = money,
                    date = date,
                    createTime = createTime,
                    remark = remark,
                    type = type,
                    invoice = invoice,
                    randomNum = randomNum,
                    eInvoiceJson = eInvoiceJson,
                    sellerName = sellerName,
                    period = period,
                    sellerBan = sellerBan,
                    raw = raw,
                    carrierId2 = carrierId2,
                    carrierType = carrierType,
                    isNew = isNew,
                    point = point,
                    sellerParentNickName = sellerParentNickName
                ) != -1L
        }
    }

    override suspend fun getInvoice(invoice: String) = withContext(dispatcher) {
        // Yields success(null) when no row has that invoice number, so callers must tell "absent"
        // apart from a failed query.
        runCatching { invoiceDao.findByNumber(invoice)?.toInvoice() }
    }


    override suspend fun countByPeriod(period: String): Result<Int> = withContext(dispatcher) {
        return@withContext runCatching {
            invoiceDao.countByPeriod(period)
        }
    }

    /**
     * Runs the same DAO count as countInvoices, so both methods give the same number.
     */
    override suspend fun countAll(): Result<Int> = withContext(dispatcher) {
        return@withContext runCatching {
            invoiceDao.countInvoices()
        }
    }
    override suspend fun updateSellerAndPoint(
        newSellerName: String,
        newPoint: String,
        invoice: String,
        period: String,
    ): Result<Boolean> =
        withContext(dispatcher) {
            runCatching {
                // Updates seller name and point together for the row matching invoice and period.
                // The returned row count is reduced to a Boolean.
                invoiceDao.updateSellerAndPoint(newSellerName, newPoint, invoice, period) > 0
            }
        }

    override suspend fun findInvoice(invoice: String, period: String): Result<Invoice?> =
        withContext(dispatcher) {
            runCatching {
                // Looks up by both invoice number and period. success(null) when there is no
                // match.
                invoiceDao.getByInvoiceAndPeriod(invoice, period)?.toInvoice()
            }
        }

    override suspend fun clearPeriod(period: String): Result<Unit> = withContext(dispatcher) {
        // Discards whatever the DAO delete returns; the caller only learns whether it threw.
        runCatching { invoiceDao.deletePeriod(period) }
    }

    override suspend fun getInvoiceListByPeriod(period: String): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            invoiceDao.getSortedInvoicesByPeriod(period).map { it.toInvoice() }
        }
    }

    override suspend fun insertInvoiceRecord(invoice: Invoice): Result<Long> =
        withContext(dispatcher) {
            runCatching {
                val dao = invoiceDao
                val invoiceItem = invoice.toModel()
                // Returns the id the DAO assigns to the inserted row, so callers can refer to the
                // new record.
                val newId = dao.insertAndGetId(invoiceItem)
                newId
            }
        }

    override suspend fun replaceInvoiceNumber(
        newInvoice: String,
        oldInvoice: String
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val dao = invoiceDao
            // Renames every row whose number equals oldInvoice; true when at least one row
            // changed.
            val rows = dao.updateInvoiceNumber(newInvoice, oldInvoice)
            rows > 0
        }
    }


    override suspend fun getInvoiceNumbers(): Result<List<String>> {
        return withContext(dispatcher) {
            runCatching {
                // Sorts in memory with PeriodStringComparator instead of relying on the order the
                // DAO returns.
                invoiceDao.getAllPeriods().sortedWith(PeriodStringComparator())
            }
        }
    }

    override suspend fun updateInvoiceDetails(
        newMoney: String,
        newDate: String,
        newCreateTime: String,
        newRemark: String,
        newType: String,
        newRandomNum: String,
        newEInvoiceJson: String,
        newSellerName: String,
        newSellerBan: String,
        newRaw: String,
        newPoint: String,
        newCarrierId2: String,
        newCarrierType: String,
        invoice: String,
        newSellerParentNickName: String
    ): Result<Boolean> {
        return withContext(dispatcher) {
            runCatching {
                // Fifteen arguments go to updateAllFields by position, with invoice fourteenth, so
                // their order must match the DAO exactly. No period argument is passed here.
                invoiceDao.updateAllFields(
                    newMoney,
                    newDate,
                    newCreateTime,
                    newRemark,
                    newType,
                    newRandomNum,
                    newEInvoiceJson,
                    newSellerName,
                    newSellerBan,
                    newRaw,
                    newPoint,
                    newCarrierId2,
                    newCarrierType,
                    invoice,
                    newSellerParentNickName
                ) > 0
            }
        }
    }

    override suspend fun getPeriodInvoices(
        period: String
    ): Result<List<Invoice>> {
        return withContext(dispatcher) {
            runCatching {
                // Converts each period row with toInvoice; an unknown period yields success with
                // an empty list.
                invoiceDao.getPeriodInvoices(period).map { it.toInvoice() }
            }
        }
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import com.zentetec.android_utils.domain.DateRangeSplitter
import app.invoice2.Invoice
import app.invoice2.UiState
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.asEntity
import mapper.asExternalModel
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.toInvoiceJson
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus
import money.com.invoicemanager.core.network.NetworkApi
import app.prize.InvoiceState
import remote.ApiService

class OfflineFirstInvoiceRepository(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,

    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,

    private val invoiceDao: InvoiceDao,
    private val apiService: ApiService,
    private val networkService: NetworkApi,
    private val androidUtils: DateRangeSplitter,
    private val dispatcher: CoroutineDispatcher,

    ) : InvoiceRepository {

    /**
     * True while sync() runs; read-only to callers through observeSyncing.
     */
    private val _syncState = MutableStateFlow(false)

    private val syncState: Flow<Boolean> = _syncState.asStateFlow()

    private val gson = Gson()

    // Sync invoices together with their prize results
    override suspend fun sync(): UiState = withContext(dispatcher) {
        try {
            _syncState.emit(true)
            // 2️⃣  Compute moving window
            val end = ZonedDateTime.now()
            // Window starts on day 1 of the month five months back, so six calendar months are
            // covered; now in month 6 gives a start on day 1 of month 1.
            val start = end.minusMonths(5).withDayOfMonth(1)

            // 3. Fetch invoices in parallel
            val ranges =
                androidUtils.splitIntoRanges(start, end, 60, 60)

            // One coroutine per range; results are collected in range order, and the first failure
            // surfaces through getOrThrow below and ends in the catch block.
            val resultList = ranges.map { range ->
                async { fetchInvoicesInRange(range) }
            }.awaitAll()

            // The same value is used as topKey and as randomNum in every signature.
            val topKey = "0000"
            val details = resultList
                .map { it.getOrThrow().response.details }
                .flatten()

            // Wait for the prize data before evaluating prizes
            invoicePrizeRepository.observeLoading().first { !it }

            // A non-numeric amount enters the signature as 0.
            val listMap = details
                .map { detail ->
                    val invoiceDate = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(detail.invDate.time),
                        ZoneId.systemDefault()
                    )

                    Invoice(
                        id = null,
                        amount = detail.amount,
                        date = invoiceDate.toLocalDate(),
                        token = "",
                        fetchTime = Instant.now(),
                        type = null,
                        invoice = detail.invNum,
                        topKey = topKey,
                        seller = detail.sellerName,
                        period = detail.invPeriod,
                        invStatus = "-1",
                        sellerBan = detail.sellerBan,
                        signature = buildInvoiceKey(
                            invoiceNumber = detail.invNum,
                            invoiceDate = invoiceDate.toLocalDate(),
                            randomNum = topKey,
                            amount = (detail.amount.toDoubleOrNull() ?: 0.0).roundToInt(),
                            buyerBan = detail.buyerBan,
                            sellerBan = detail.sellerBan
                        ),
                        qrCode = gson.toJson(
                            detail.toInvoiceJson()
                        ),
                        cardType = detail.cardType,
                        cardNo = detail.cardNo,
                        isEInvoice = true,
                        sellerCompanyName = detail.sellerParentNickname,
                        verifyStatus = InvoiceVerifyStatus.Unknown,
                        buyerBan = detail.buyerBan
                    )
                }
                .groupBy { it.period }
            val prizeResultsLoopMap = listMap.mapValues { entry ->
                val key = entry.key
                var list = entry.value
                // Invoices with a null or blank period are dropped here and never written to the
                // database.
                if (key.isNullOrBlank()) {
                    listOf()
                }else{
                    val invoiceStateUsing = dataUtil.summarizePeriod(key, list)
                    when (invoiceStateUsing) {
                        is InvoiceState.Success -> {
                            // Precompute lookup maps for fast access
                            val normalMap = invoiceStateUsing.normalResult.entries.associate {
                                // Keyed by invoice number; if two entries share a number,
                                // associate keeps the last one.
                                it.key.invoice to it.value
                            }
                            val cloudMap = invoiceStateUsing.cloudResult.entries.associate {
                                it.key.invoice to it.value
                            }

                            // Prize results are looked up by their string form, so a result value
                            // must equal some rawValue.toString(); an unmatched value yields null
                            // and falls back.
                            val normals = InvoicePrizeType.Normal.values().associateBy {
                                it.rawValue.toString()
                            }
                            val clouds = InvoicePrizeType.Cloud.values().associateBy {
                                it.rawValue.toString()
                            }

                            list.map { item ->
                                val normalType = normals[normalMap[item.invoice]]
                                val cloudType = clouds[cloudMap[item.invoice]]

                                // Invoices without a prize result count as Expired once the
                                // period's claim window has passed, otherwise as NotWon.
                                val fallback =
                                    if (invoiceStateUsing.isExpired)
                                        InvoicePrizeType.Expired
                                    else
                                        InvoicePrizeType.NotWon


                                // On a tie in prizeValue the cloud result wins; a missing result
                                // on either side counts as the fallback type.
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

                        // Periods not yet drawn are marked NotDrawn; any other non-success state
                        // leaves type as null.
                        InvoiceState.Idle -> list.map {
                            it.copy(type = InvoicePrizeType.NotDrawn.rawValue.toString())
                        }

                        else -> list
                    }
                }


            }
            val extractedValues = prizeResultsLoopMap.values.flatten()
            val databaseInsertFlat = extractedValues.map {

                it.asEntity()
            }

            // Save to Room
            invoiceDao.insertAll(databaseInsertFlat)
            // Cleared only after the insert, so observers see syncing until the data is stored.
            _syncState.emit(false)

            UiState.Idle

        } catch (e: Throwable) {
            // Catches every Throwable, including cancellation, so the flag is always reset and an
            // error state is returned instead of being rethrown.
            _syncState.emit(false)
            UiState.Error(e)
        }

    }

    // FIND INVOICE BY INVOICE NUM
    override fun getInvoiceFlow(invoiceNum: String): Flow<Invoice> =
        invoiceDao.observeInvoice(invoiceNum)
            .map { it.asExternalModel() }
            .catch { }

    override fun observeSyncing(): Flow<Boolean> {
        return syncState
    }

    /**
     * Upstream errors are swallowed, so the flow just completes without emitting.
     */
    override fun getLatestWinningInvoicePeriodFlow(): Flow<String?> {
        return invoiceDao.observePeriods()
            .catch { }

    }

}

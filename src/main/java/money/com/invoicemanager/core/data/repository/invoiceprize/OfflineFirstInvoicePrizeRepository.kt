/*
 * Keeps invoice prize data for recent draw periods available from local files first, and refreshes
 * it from two network sources using ETags. sync() works out three period keys, removes files for
 * other periods, then refreshes normal prizes for all three periods and cloud prizes for the
 * newest two. Results go into two state flows, normalPrizes and cloudPrizes, which
 * getDrawStatusFlow combines per period. Normal prize JSON and all ETags live in the app's
 * internal files, while cloud prize bodies are gunzipped into the external files directory. Each
 * stored ETag is sent with the next request, and an Empty reply means the cached copy stays in
 * use.
 */
package money.com.invoicemanager.core.data.repository.invoiceprize

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentetec.android_utils.network.model.CommonPrizeResponse
import com.zentetec.android_utils.network.MoneyLandNetwork as MoneyLandNetworkDataSource
import com.zentetec.android_utils.network.MoneyNetwork
import app.mapper.toPrizeResult
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.model.prize.DrawStatus
import app.prize.NormalPrize
import app.prize.PrizeResult
import app.prize.SyncOutcome
import app.prize.SyncResult
import ng.PrizeResult as CommonPrizeResult
import ng.ResponseResult
import java.io.File
import java.time.LocalDate
import java.time.chrono.MinguoChronology
import java.time.chrono.MinguoDate
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.sink
import okio.source

/**
 * By default Gson serializes nulls and parses leniently; the same instance both writes and reads
 * the cached normal prize JSON, so the two stay in one format. dispatcher wraps every suspend
 * method here.
 */
class OfflineFirstInvoicePrizeRepository(
    private val appContext: Context,
    private val moneyLandNetworkDataSource: MoneyLandNetworkDataSource,
    private val moneyNetworkDataSource: MoneyNetwork,
    private val gson: Gson = GsonBuilder()
        .serializeNulls()
        .setLenient()
        .create(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : InvoicePrizeRepository {
    /**
     * With replay = 1, a late collector gets the latest loading flag at once; before the first
     * sync() nothing has been emitted.
     */
    private val syncState = MutableSharedFlow<Boolean>(replay = 1)
    override fun observeLoading(): SharedFlow<Boolean> = syncState

    /**
     * Keyed by a five-character period such as "11302". Each update replaces the whole map so that
     * StateFlow sees a changed value.
     */
    private val normalPrizes = MutableStateFlow<Map<String, PrizeResult.SuccessPrize>>(emptyMap())

    override fun observePrizes(): StateFlow<Map<String, PrizeResult.SuccessPrize>> = normalPrizes

    /**
     * Both sources are StateFlows that start with empty maps, so this emits NotYet at once and is
     * evaluated again whenever either map changes.
     */
    override fun getDrawStatusFlow(period: String): Flow<DrawStatus> = combine(
        observePrizes(),
        getCloudPrizesFlow()
    ) { normalPrizes, cloudPrizesEntryList -> normalPrizes to cloudPrizesEntryList }
        .map { (normalPrizes, cloudPrizes) ->
            val gotNormal = normalPrizes.containsKey(period)
            // A failed cloud sync still counts as received when every cloud file for the period is
            // already on disk, as recorded in isLocalExisted.
            val gotCloud = when (val cloudPrize = cloudPrizes[period]) {
                is SyncResult.ErrorSync -> {
                    cloudPrize.isLocalExisted
                }

                is SyncResult.SuccessSync -> {
                    true
                }

                null -> {
                    false
                }
            }
            when {
                // For example, a cached normal prize plus a cloud SuccessSync gives GetBoth, a
                // normal prize alone gives GetNormal, and neither gives NotYet.
                gotNormal && gotCloud -> DrawStatus.GetBoth
                !gotNormal && gotCloud -> DrawStatus.GetCloud
                gotNormal && !gotCloud -> DrawStatus.GetNormal
                else -> DrawStatus.NotYet
            }
        }

    /**
     * The loading flag is true before the work and false after both success and failure, because
     * also runs before fold. Normal syncs run one period after another. Each sync*Prize call turns
     * its own errors into a result value, so an ErrorSyncOutcome comes from the surrounding steps
     * such as listPeriods or deleteStaleFiles.
     */
    override suspend fun sync(): SyncOutcome = withContext(dispatcher) {
        runCatching {
            syncState.emit(true)
            val periods = listPeriods()
            // Stale files are removed before syncing, so the cached reads below only see the
            // current periods.
            deleteStaleFiles(periods)
            val normalPrizeResults = periods.map { period ->
                syncNormalPrize(period)
            }
            // Cloud prizes are fetched only for the first two periods, which are the newest;
            // subList needs listPeriods to return at least two entries.
            val cloudPrizeStatus = periods.subList(0, 2).map { period ->
                syncCloudPrize(period)
            }
            // Only the newest period's cloud result is returned; the other result is still stored
            // in cloudPrizes.
            normalPrizeResults to cloudPrizeStatus.first()
        }.also {
            syncState.emit(false)
        }.fold(
            onSuccess = {
                SyncOutcome.SuccessSyncOutcome(
                    syncNormalPrizeResult = it.first.associateBy { it.period },
                    syncCloudPrizeResult = it.second,
                )
            },
            onFailure = {
                SyncOutcome.ErrorSyncOutcome(it)
            }
        )
    }

    /**
     * Returns null on any failure: a period that is not five characters long, non-numeric text, a
     * month the date API rejects, or no cached normal prizes at all (last() throws on an empty
     * list).
     */
    override fun getPrizeType(period: String): InvoicePrizeType? = runCatching {
        require(period.length == 5)
        // Takes the two largest period keys by PeriodComparator; with two or fewer keys, the map's
        // own order is used unsorted.
        val latestTwoPeriod = observePrizes().value
            .keys
            .toList()
            .let {
                if (it.size <= 2) {
                    it
                } else {
                    it
                        .sortedWith(PeriodComparator())
                        .subList(0, 2)
                }
            }
        when {
            latestTwoPeriod.contains(period) -> {
                // Example: "11302" gives Minguo date 113-02-06, and five months later is
                // 113-07-06. From 113-07-07 on the type is Expired; before that it is Pending.
                val nowMinguoDate = MinguoDate.from(LocalDate.now())
                val periodYear = period.substring(0, 3).toInt()
                val periodMonth = period.substring(3, 5).toInt()
                val somePeriodMinguoDate = MinguoDate.of(periodYear, periodMonth, 6)
                if (nowMinguoDate.isAfter(somePeriodMinguoDate.plus(5, ChronoUnit.MONTHS))) {
                    InvoicePrizeType.Expired
                } else {
                    InvoicePrizeType.Pending
                }
            }

            // A period not among the two kept keys but numerically below the last of them counts
            // as Expired. Anything larger is NotDrawn, e.g. "11306" when the kept keys are "11304"
            // and "11302".
            latestTwoPeriod.last().toInt() > period.toInt() -> {
                InvoicePrizeType.Expired
            }

            else -> {
                InvoicePrizeType.NotDrawn
            }
        }
    }.getOrNull()

    /**
     * Holds the latest SyncResult per period from syncCloudPrize(period); entries are only added
     * or replaced, never removed.
     */
    private val cloudPrizes = MutableStateFlow<Map<String, SyncResult>>(emptyMap())

    fun getCloudPrizesFlow(): StateFlow<Map<String, SyncResult>> = cloudPrizes

    /**
     * deleteStaleFiles matches these names by substring and also writes "cloud$period" and
     * "etag_cloud$period" out by hand, so a format change here must be matched there. For example,
     * period "11302" gives "normal11302" and "etag_normal11302".
     */
    private fun buildNormalFileName(period: String) = "normal$period"

    private fun buildNormalEtagName(period: String) = "etag_normal$period"

    private fun buildCloudFileName(period: String, cloudPrize: CloudPrize) = "cloud${period}_${cloudPrize.type}"

    private fun buildCloudEtagName(period: String, cloudPrize: CloudPrize) = "etag_cloud${period}_${cloudPrize.type}"

    /**
     * Produces the newest period first, then each next period two months earlier; formatPeriod
     * turns each date into a key.
     */
    private fun listPeriods(range: Int = 3): List<String> = buildList<String>(range) {
        repeat(range) {
            add(formatPeriod(LocalDate.now().minusMonths(2L * it)))
        }
    }

    /**
     * Every branch lands on an even month, and for odd months the day decides how far back to go.
     * For 2024-05-10 (odd month, day below 25), three months back gives 2024-02, formatted in
     * Minguo as "11302". From 2024-05-25 on it goes one month back to 2024-04, giving "11304". An
     * even month such as 2024-06 goes back two months, also giving "11304".
     */
    private fun formatPeriod(date: LocalDate): String {
        val month = date.monthValue
        val dayOfMonth = date.dayOfMonth
        val periodWithoutFirstDigit = DateTimeFormatterBuilder()
            .parseLenient()
            .appendPattern("yyyMM")
            .toFormatter()
            .withChronology(MinguoChronology.INSTANCE)
        val minDate = date
        return if (month % 2 == 0) {
            periodWithoutFirstDigit.format(minDate.minusMonths(2L))
        } else if (dayOfMonth >= 25) {
            periodWithoutFirstDigit.format(minDate.minusMonths(1))
        } else {
            periodWithoutFirstDigit.format(minDate.minusMonths(3))
        }
    }


    /**
     * Reads a whole internal file as UTF-8. A missing or unreadable file gives null instead of
     * throwing, which callers treat as having no cached ETag or data.
     */
    private fun readFileText(fileName: String): String? = runCatching {
        appContext.openFileInput(fileName)
            .use { inputStream ->
                inputStream
                    .source()
                    .buffer()
                    .use { bufferedSource ->
                        bufferedSource.readUtf8()
                    }
            }
    }.getOrNull()

    /**
     * Behaves the same as readFileText; it is used for the cached prize JSON.
     */
    private fun readLocalFileText(fileName: String): String? = runCatching {
        appContext.openFileInput(fileName)
            .use { inputStream ->
                inputStream
                    .source()
                    .buffer()
                    .use {
                        it.readUtf8()
                    }
            }
    }.getOrNull()

    /**
     * Writes to the external files directory, unlike the other writers. The source is gunzipped
     * while copying, so a body that is not gzip fails here. Any old file is removed first; on
     * failure the partial file is deleted and the error rethrown, so the caller's sync reports it.
     */
    private fun writeBufferedSource(source: BufferedSource, fileName: String) {
        runCatching {
            val gzipSource = GzipSource(source).buffer()
            val file = File(appContext.getExternalFilesDir(null), fileName)
            if (file.exists()) {
                file.delete()
            }
            gzipSource.use { responseBodySource ->
                file
                    .sink()
                    .buffer()
                    .use {
                        it.writeAll(responseBodySource)
                    }
            }
        }.onFailure {
            File(appContext.getExternalFilesDir(null), fileName).delete()
            throw it
        }
    }

    /**
     * Overwrites a private internal file with the string. A failed write deletes the file and
     * rethrows, so no half-written ETag is left.
     */
    private fun writeTextFile(string: String, name: String) {
        runCatching {
            string
                .byteInputStream()
                .source()
                .buffer()
                .use { input ->
                    appContext
                        .openFileOutput(name, Context.MODE_PRIVATE)
                        .use { outputStream ->
                            outputStream
                                .sink()
                                .buffer()
                                .use {
                                    it.writeAll(input)
                                }
                        }
                }
        }.onFailure {
            appContext.deleteFile(name)
            throw it
        }
    }

    /**
     * Syncs each CloudPrize type in parallel. The whole period fails on the first failed Result in
     * CloudPrize order, but types that already succeeded keep their written files. On failure,
     * isLocalExisted is true only if every type's file exists in the external directory. Either
     * outcome is stored in cloudPrizes before returning.
     */
    suspend fun syncCloudPrize(period: String): SyncResult = withContext(dispatcher) {
        runCatching {
            CloudPrize.values().map { cloudPrize ->
                async {
                    syncCloudPrize(period, cloudPrize)
                }
            }.awaitAll()
                .map {
                    it.getOrThrow()
                }
        }.fold(
            onSuccess = {
                SyncResult.SuccessSync(
                    period = period,
                    isAnyNewPrize = it.any {
                        // isAnyNewPrize is true if any type was downloaded with no earlier ETag;
                        // isAnyModified is the same test for types replaced after an earlier ETag.
                        it == SyncPrizeState.New
                    },
                    isAnyModified = it.any {
                        it == SyncPrizeState.Modified
                    },
                )
            },
            onFailure = {
                SyncResult.ErrorSync(
                    period = period,
                    isLocalExisted = CloudPrize
                        .values()
                        .all { cloudPrize ->
                            File(appContext.getExternalFilesDir(null), buildCloudFileName(period, cloudPrize)).exists()
                        },
                    throwable = it,
                )
            }
        ).also {
            cloudPrizes.value = cloudPrizes.value
                .toMutableMap()
                .apply {
                    this[period] = it
                }
        }
    }

    /**
     * The ETag is read from internal storage, while the body goes to the external directory. The
     * body is written before the new ETag, so if writing the body throws, the old ETag remains.
     * Errors come back inside the Result rather than being thrown.
     */
    private suspend fun syncCloudPrize(period: String, cloudPrize: CloudPrize): Result<SyncPrizeState> {
        return runCatching {
            val cloudFileName = buildCloudFileName(period, cloudPrize)
            val cloudEtagName = buildCloudEtagName(period, cloudPrize)
            val oldETag = readFileText(cloudEtagName)
            when (val result = moneyLandNetworkDataSource.getCloudPrize(oldETag, period, cloudPrize.type, true)) {
                is ResponseResult.Success -> {
                    writeBufferedSource(result.body.source(), cloudFileName)
                    result.eTag?.let { writeTextFile(it, cloudEtagName) }
                    if (oldETag == null) {
                        SyncPrizeState.New
                    } else {
                        SyncPrizeState.Modified
                    }
                }

                // Empty leaves both files untouched and reports NotModify.
                ResponseResult.Empty -> {
                    SyncPrizeState.NotModify
                }
            }
        }
    }

    /**
     * Reads only the cached JSON, with no network call. A missing file fails the check and comes
     * back as a failed Result holding an IllegalStateException.
     */
    suspend fun getNormalPrize(period: String): Result<NormalPrize> = withContext(dispatcher) {
        runCatching {
            val local = readLocalFileText(buildNormalFileName(period))
            check(local != null)
            gson.fromJson(
                    local,
                    CommonPrizeResponse::class.java
                ).toPrizeResult()
        }
    }

    /**
     * Cached JSON is published to normalPrizes before the network call, so observers get local
     * data even when the fetch then fails and this returns ErrorPrize. Any exception, including a
     * parse error in the cached text, becomes ErrorPrize.
     */
    suspend fun syncNormalPrize(period: String): PrizeResult = withContext(dispatcher) {
        val normalFileName = buildNormalFileName(period)
        val normalEtagName = buildNormalEtagName(period)
        runCatching {
            val oldETag = readFileText(normalEtagName)
            val localText = readLocalFileText(normalFileName)
            localText
                ?.ifBlank { null }
                ?.let { local ->
                    normalPrizes.value.toMutableMap().apply {
                        put(
                            period,
                            PrizeResult.SuccessPrize(
                                period = period,
                                isNew = false,
                                isModified = false,
                                normalPrize = gson.fromJson(local, CommonPrizeResponse::class.java).toPrizeResult()
                            )
                        )
                    }.also {
                        normalPrizes.emit(it)
                    }
                }
            val result = moneyNetworkDataSource.fetchNormalPrize(oldETag, period)
            when (result) {
                is CommonPrizeResult.Success -> {
                    // The JSON is saved before the ETag, so if the JSON write throws, the new ETag
                    // is never stored.
                    writeCommonPrizeResponse(result.commonPrizeResponse, normalFileName)
                    result.eTag?.let { writeTextFile(it, normalEtagName) }
                    val prizes = normalPrizes.value.toMutableMap()
                    // With no earlier ETag this is a first download: isNew is true and
                    // isModified is false. Otherwise isModified is true.
                    val successPrize = if (oldETag == null) {
                        PrizeResult.SuccessPrize(
                            period = period,
                            isNew = true,
                            isModified = false,
                            normalPrize = result.commonPrizeResponse.toPrizeResult(),
                        )
                    } else {
                        PrizeResult.SuccessPrize(
                            period = period,
                            isNew = false,
                            isModified = true,
                            normalPrize = result.commonPrizeResponse.toPrizeResult(),
                        )
                    }
                    prizes[period] = successPrize
                    normalPrizes.emit(prizes)
                    successPrize
                }

                // Empty relies on the cached copy; blank or missing local text raises an error and
                // so becomes an ErrorPrize. normalPrizes is not updated here, because the cached
                // copy was already published above.
                CommonPrizeResult.Empty -> {
                    localText
                        ?.ifBlank { null }
                        ?.run {
                            PrizeResult.SuccessPrize(
                                period = period,
                                isModified = false,
                                isNew = false,
                                normalPrize = gson.fromJson(this, CommonPrizeResponse::class.java).toPrizeResult(),
                            )
                        } ?: error("CommonPrizeResult is NotModified but local not found $period's normal prize data")
                }
            }
        }.fold(
            onSuccess = {
                it
            },
            onFailure = {
                PrizeResult.ErrorPrize(
                    period = period,
                    throwable = it,
                )
            }
        )
    }

    /**
     * Serializes with the same Gson used for reading, then writes a private internal file. On
     * failure the file is deleted and the error rethrown to syncNormalPrize.
     */
    private fun writeCommonPrizeResponse(commonPrizeResponse: CommonPrizeResponse, fileName: String) {
        runCatching {
            val json = gson.toJson(commonPrizeResponse)
            json
                .byteInputStream()
                .source()
                .buffer()
                .use { input ->
                    appContext
                        .openFileOutput(fileName, Context.MODE_PRIVATE)
                        .use { outputStream ->
                            outputStream
                                .sink()
                                .buffer()
                                .use {
                                    it.writeAll(input)
                                }
                        }
                }
        }.onFailure {
            appContext.deleteFile(fileName)
            throw it
        }
    }

    /**
     * Sorts in descending numeric order, so "11304" comes before "11302"; keys that are not
     * numbers count as 0 and end up last.
     */
    private class PeriodComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int =
            (o2.toIntOrNull() ?: 0).compareTo((o1.toIntOrNull() ?: 0))
    }

    // Deletes cached prize files and etags that belong to none of the given periods
    private fun deleteStaleFiles(periods: List<String>) {
        // In internal files, an ETag file is kept if its name contains any period's normal or
        // cloud ETag name, and a normal file is kept if it contains any period's normal name.
        // "etag_normal…" also contains "normal…", so both checks keep it. With periods 11304,
        // 11302 and 11212, "normal11210" is deleted. Cloud ETags are kept for all three periods,
        // though only two are synced.
        appContext.filesDir
            .listFiles { _, name ->
                (name.contains("etag") && periods.none { name.contains(buildNormalEtagName(it)) } && periods.none { name.contains("etag_cloud$it") }) ||
                    (name.contains("normal") && periods.none { name.contains(buildNormalFileName(it)) })
            }
            ?.forEach {
                if (it.exists()) it.delete()
            }

        // In external files, any name containing "cloud" but not "cloud" followed by a current
        // period is removed. When the directory or its listing is null, nothing is deleted.
        appContext.getExternalFilesDir(null)
            ?.listFiles { _, name ->
                name.contains("cloud") && periods.none { name.contains("cloud$it") }
            }
            ?.forEach {
                if (it.exists()) it.delete()
            }
    }
}

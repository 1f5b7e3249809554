/*
 * Decides invoice prize outcomes for a period in two passes. The normal pass checks each invoice
 * number's trailing digits against the period's prize list, or takes a prize type already stored
 * in the repository. The cloud pass scans per-period prize files in the app's external files
 * directory for invoice numbers. summarizePeriod drives both and returns an Idle, Empty, Success
 * or Error state; the cloud pass runs only when hasCachedPeriod reports the files present. Cloud
 * chunks run concurrently, write into one list under a mutex, and are timed by a Firebase
 * Performance trace.
 */
package money.com.invoicemanager.data.util

import android.content.Context
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import app.invoice2.Invoice
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.helper.CloudPrizeHelper
import money.com.invoicemanager.model.toInvoiceRecord
import money.com.invoicemanager.model.toItem
import app.prize.InvoiceState
import app.prize.InvoiceState.EmptyInvoice
import app.prize.InvoiceState.ErrorInvoice
import app.prize.InvoiceState.IdleInvoice
import app.prize.InvoiceState.SuccessInvoice

class PrizeHelperKtImpl(
    private val appContext: Context,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : InvoiceReportGenerator, PeriodCacheChecker {

    /**
     * Guards winningList, which the concurrent chunk coroutines in summarizePeriod append to;
     * because it belongs to the instance, it also serializes those appends across overlapping
     * summarizePeriod calls.
     */
    private val mutex = Mutex()

    override suspend fun shareInvoiceText(invoice: Invoice): String {
        return withContext(dispatcher) {
            val itemList = listOf(invoice.toItem())
            val map = matchPrizeTypes(appContext, itemList)
            // The map holds exactly the one item passed in, so first() returns its prize type, and
            // its raw value is returned as text.
            map.values.first().rawValue.toString()
        }
    }

    override fun hasCachedPeriod(period: String): Boolean {
        // Delegates to CloudPrizeHelper with the period; summarizePeriod uses the answer to decide
        // whether the cloud pass runs at all.
        return CloudPrizeHelper().hasAllPrizeFiles(appContext, period)
    }

    override fun hasParsedPeriod(period: String): Boolean {
        // Reads the current snapshot of the repository's prize map, so a period counts as parsed
        // only once its key is present; nothing waits for or refreshes the data here.
        return invoicePrizeRepository
            .observePrizes()
            .value
            .containsKey(period)
    }

    override suspend fun summarizePeriod(period: String, invoices: List<Invoice>): InvoiceState {
        return withContext(dispatcher) {
            // Checked before the invoices are looked at, so an unparsed period gives IdleInvoice
            // even when the invoice list is empty.
            if (!hasParsedPeriod(period)) return@withContext IdleInvoice
            val itemList = invoices.map { it.toItem() }
            when {
                itemList.isEmpty() -> EmptyInvoice(period)
                else -> {
                    // Keeps only Normal prize types, so non-winning results such as NotWon are
                    // left out of normalResult.
                    val localMap = matchPrizeTypes(appContext, itemList)
                        .filter { it.value.rawValue in InvoicePrizeType.Normal.values().map { it.rawValue } }

                    // Without the cloud files the result still succeeds, but it flags
                    // isCloudPrizeMatched as false and carries an empty cloudResult.
                    if (!hasCachedPeriod(period)) {
                        SuccessInvoice(
                            period = period,
                            isExpired = invoicePrizeRepository.getPrizeType(period) == InvoicePrizeType.Expired,
                            isCloudPrizeMatched = false,
                            normalResult = localMap.mapKeys { it.key.toInvoiceRecord() }
                                .mapValues { it.value.rawValue.toString() },
                            cloudResult = emptyMap(),
                        )
                    } else {
                        val winningList = ArrayList<Pair<Item, String>>()
                        val trace: Trace = FirebasePerformance.startTrace("matchBoth")
                        val result = try {
                            // The count attribute records every invoice received, not only the
                            // ones sent to the cloud check.
                            trace.putAttribute("period", period)
                            trace.putAttribute("InvoiceReceivedCount", invoices.size.toString())

                            // Any exception from a chunk, including a failed checkCloudPrize
                            // result rethrown by getOrThrow, cancels the other chunks through
                            // coroutineScope and is caught here, which turns the whole cloud pass
                            // into ErrorInvoice.
                            runCatching<Unit> {
                                coroutineScope {
                                // Only items with a non-blank carrierId2 and random_num "0000" are
                                // checked, in chunks of 100; for example, 250 such items start
                                // three async tasks of 100, 100 and 50.
                                itemList.filter { it.carrierId2.isNotBlank() && it.random_num == "0000" }
                                    .chunked(100)
                                    .map { chunk ->
                                        async {
                                            val tempList = appContext.checkCloudPrize(chunk).getOrThrow()
                                            mutex.withLock {
                                                winningList.addAll(
                                                    tempList.filter {
                                                        // checkCloudPrize returns every item of the chunk,
                                                        // most of them NotWon, so only entries whose value
                                                        // is a Cloud raw value are kept.
                                                        it.second in InvoicePrizeType.Cloud.values().map { type -> type.rawValue.toString() }
                                                    },
                                                )
                                            }
                                        }
                                    }.awaitAll()
                                }
                            }
                        } finally {
                            // Stopping the trace in finally ends it whether the cloud pass
                            // succeeds or throws.
                            trace.stop()
                        }

                        // winningList is read only after awaitAll has finished, so every chunk's
                        // appends are already in; toMap keeps the last value if an item appears
                        // twice.
                        result.fold(
                            onSuccess = {
                                SuccessInvoice(
                                    period = period,
                                    isExpired = invoicePrizeRepository.getPrizeType(period) == InvoicePrizeType.Expired,
                                    isCloudPrizeMatched = true,
                                    normalResult = localMap.mapKeys { it.key.toInvoiceRecord() }
                                        .mapValues { it.value.rawValue.toString() },
                                    cloudResult = winningList.toMap().mapKeys { it.key.toInvoiceRecord() },
                                )
                            },
                            onFailure = { error -> ErrorInvoice(error) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts every item at NotWon, then scans each period's four cloud files in a fixed order: one
     * million, 2000, 800, 500. markMatchingItems changes only items still at NotWon, so a number
     * found in several files keeps the prize from the file read first. A read failure is rethrown
     * inside runCatching, so the whole chunk returns a failure.
     */
    private fun Context.checkCloudPrize(itemList: List<Item>): Result<List<Pair<Item, String>>> {
        return runCatching {
            val dataMap: MutableMap<Item, String> =
                itemList.associateWith { InvoicePrizeType.NotWon.rawValue.toString() }.toMutableMap()
            // Grouping by period means each file's lines are checked only against items of that
            // same period.
            val itemListPeriodMap = itemList.groupBy { it.period }
            itemListPeriodMap.forEach { (period, periodList) ->
                readCloudPrizeFile(period, "_1000000") { line ->
                    markMatchingItems(dataMap, periodList, line, InvoicePrizeType.Cloud.C1M.rawValue.toString())
                }.getOrThrow()

                readCloudPrizeFile(period, "_2000") { line ->
                    markMatchingItems(dataMap, periodList, line, InvoicePrizeType.Cloud.C2000.rawValue.toString())
                }.getOrThrow()

                readCloudPrizeFile(period, "_800") { line ->
                    markMatchingItems(dataMap, periodList, line, InvoicePrizeType.Cloud.C800.rawValue.toString())
                }.getOrThrow()

                readCloudPrizeFile(period, "_500") { line ->
                    markMatchingItems(dataMap, periodList, line, InvoicePrizeType.Cloud.C500.rawValue.toString())
                }.getOrThrow()
            }
            return@runCatching dataMap.toList()
        }
    }

    /**
     * Reads the file named "cloud" + period + suffix line by line into the callback; for example,
     * period P with "_800" gives "cloudP_800". A missing file counts as success with no lines
     * read, so that prize tier matches nothing, while open or read errors come back as a failure.
     */
    private fun Context.readCloudPrizeFile(
        period: String,
        keyPrizeSuffix: String,
        onLineRead: (String) -> Unit,
    ): Result<Unit> {
        return runCatching {
            if (cloudFileExists("cloud$period$keyPrizeSuffix")) {
                File(getExternalFilesDir(null), "cloud$period$keyPrizeSuffix")
                    .bufferedReader()
                    .use { it.forEachLine(onLineRead) }
            }
        }
    }

    /**
     * The repository's stored type wins unless it is null or Pending; only then is the invoice
     * matched against the cached prize list. The Int result is returned as text, which
     * matchPrizeTypes parses back.
     */
    private fun matchNormalPrizeType(cache: NormalPrizeListCache, item: Item): String {
        val parsedNormalPrizeType = invoicePrizeRepository.getPrizeType(item.period)

        val rawPrizeValue = when (parsedNormalPrizeType) {
            null, InvoicePrizeType.Pending ->
                matchingIndexToInvoicePrizeRawValue(cache.getParsePrizeListString(item.period), item.invoice)
            else -> parsedNormalPrizeType.rawValue
        }.toString()

        return rawPrizeValue
    }

    private fun matchingIndexToInvoicePrizeRawValue(
        data: Array<String>,
        invoice: String,
    ): Int {
        var rawValue = InvoicePrizeType.NotWon.rawValue
        var matchedDigits = 0

        // Entry 0 is the special prize and entry 1 the grand prize, which count only on a full
        // 8-digit match. Later 8-digit entries also award second to sixth for matching the last 7
        // down to 3 digits. For example, entry 2 "12345678" and invoice "XY00045678" share only
        // the last 5 digits, which gives the fourth prize. A full 8-digit match ends the loop;
        // otherwise the longest partial match is kept.
        loop@ for (index in data.indices) {
            val prizeNumber = data[index]

            // Entries of any length other than 8 or 3 are skipped.
            when (prizeNumber.length) {
                8 -> {
                    when {
                        compareWith(8, invoice, prizeNumber) -> {
                            rawValue = when (index) {
                                0 -> InvoicePrizeType.Normal.Special
                                1 -> InvoicePrizeType.Normal.Grand
                                else -> InvoicePrizeType.Normal.First
                            }.rawValue
                            break@loop
                        }
                        // The check index > 1 keeps the special and grand entries from giving
                        // partial prizes, and matchedDigits stops a later entry from replacing a
                        // longer match with a shorter one.
                        compareWith(7, invoice, prizeNumber) && index > 1 && matchedDigits < 7 -> {
                            rawValue = InvoicePrizeType.Normal.Second.rawValue
                            matchedDigits = 7
                        }
                        compareWith(6, invoice, prizeNumber) && index > 1 && matchedDigits < 6 -> {
                            rawValue = InvoicePrizeType.Normal.Third.rawValue
                            matchedDigits = 6
                        }
                        compareWith(5, invoice, prizeNumber) && index > 1 && matchedDigits < 5 -> {
                            rawValue = InvoicePrizeType.Normal.Fourth.rawValue
                            matchedDigits = 5
                        }
                        compareWith(4, invoice, prizeNumber) && index > 1 && matchedDigits < 4 -> {
                            rawValue = InvoicePrizeType.Normal.Fifth.rawValue
                            matchedDigits = 4
                        }
                        compareWith(3, invoice, prizeNumber) && index > 1 && matchedDigits < 3 -> {
                            rawValue = InvoicePrizeType.Normal.Sixth.rawValue
                            matchedDigits = 3
                        }
                    }
                }

                // Three-character entries add extra sixth prizes, compared against the invoice's
                // last three characters. An invoice of three or fewer characters ends the loop and
                // keeps whatever was matched so far.
                3 -> {
                    when {
                        invoice.length <= 3 -> break@loop

                        invoice.substring(invoice.length - 3, invoice.length)
                            .equals(prizeNumber, ignoreCase = true) && matchedDigits < 3 -> {
                            rawValue = InvoicePrizeType.Normal.Sixth.rawValue
                            matchedDigits = 3
                        }
                    }
                }
            }
        }
        return rawValue
    }

    /**
     * Builds one map entry per distinct item, so equal items collapse into one key, and creates a
     * fresh NormalPrizeListCache for each item. A value that InvoicePrizeType.fromString cannot
     * map falls back to NotWon.
     */
    fun matchPrizeTypes(context: Context, items: List<Item>): Map<Item, InvoicePrizeType> {
        val dataMap = mutableMapOf<Item, InvoicePrizeType>()
        items.forEach { item ->
            val prizeTypeValue = matchNormalPrizeType(
                cache = NormalPrizeListCache(context, invoicePrizeRepository),
                item = item,
            )
            val prizeType = InvoicePrizeType.fromString(prizeTypeValue) ?: InvoicePrizeType.NotWon
            dataMap[item] = prizeType
        }
        return dataMap
    }

    /**
     * Compares the last n characters of both strings, ignoring case; if either string is shorter
     * than n, substring throws and the result is false. For example, n = 3 with "AB12345678" and
     * "87654678" compares "678" with "678" and returns true.
     */
    private fun compareWith(
        lastDigitCompareCount: Int,
        invoice: String,
        other: String,
    ): Boolean {
        return runCatching {
            invoice
                .substring(
                    invoice.length - lastDigitCompareCount,
                    invoice.length,
                )
                .equals(
                    other.substring(
                        other.length - lastDigitCompareCount,
                        other.length,
                    ),
                    ignoreCase = true,
                )
        }.getOrDefault(false)
    }

    /**
     * Any exception while resolving the directory or checking the file is treated as the file
     * being absent.
     */
    private fun Context.cloudFileExists(periodKey: String): Boolean {
        return try {
            File(getExternalFilesDir(null), periodKey).exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * An item that already holds a prize is left unchanged, which is why earlier files take
     * precedence. Matching is substring containment, so the line only has to contain the invoice
     * number somewhere.
     */
    private fun markMatchingItems(
        dataMap: MutableMap<Item, String>,
        periodList: List<Item>,
        line: String,
        prizeType: String,
    ) {
        periodList.forEach { item ->
            val currentPrize =
                dataMap.getOrPut(item) { InvoicePrizeType.NotWon.rawValue.toString() }
            if (currentPrize == InvoicePrizeType.NotWon.rawValue.toString()) {
                if (line.contains(item.invoice)) {
                    dataMap[item] = prizeType
                }
            }
        }
    }
}

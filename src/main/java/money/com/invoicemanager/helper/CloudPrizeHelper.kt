/*
 * Manages per-period cloud prize lists stored as plain files in the app's external files
 * directory, each named "cloud" + period + one of four suffixes. fetchPrizeListByPeriod downloads
 * the four gzip-compressed lists in parallel and writes them out decompressed. getPrizeLevel and
 * hasAllPrizeFiles read or check those same files, so they only find matches after a fetch has
 * succeeded. The clean methods delete files by rebuilding the same names, and
 * showCloudPrizeIfNeeded opens a dialog that hands control to MainActivity's prize check.
 */
package money.com.invoicemanager.helper

import android.app.Activity
import android.content.Context
import reporting.ErrorReporter
import money.com.invoicemanager.base.domain.usecase.LegacyGetPrizeListUseCase
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils
import money.com.invoicemanager.utils.PrefUtils
import okio.GzipSource
import okio.buffer
import okio.sink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Calendar
import android.util.Log

/** Logs this text as an error under the tag. */
private fun String.e(tag: String) {
    Log.e(tag, this)
}

class CloudPrizeHelper {
    private val prizeListUseCase = LegacyGetPrizeListUseCase()

    companion object {
        val TAG: String = CloudPrizeHelper::class.java.getSimpleName()
        private var sharedInstance: CloudPrizeHelper? = null

        //保護單例屬性的 Getter 方法
        fun getInstance(): CloudPrizeHelper {
            // Created on the first call and reused afterwards, so every caller of getInstance
            // shares one use case object.
            if (sharedInstance == null) {
                sharedInstance = CloudPrizeHelper()
            }
            return sharedInstance!!
        }

        // 尚未對中的發票若出現在獎項清單中，標記為該獎項
        internal fun assignPrizes(itemPrizeMap: MutableMap<Item, String>, groupedItems: List<Item>, prizeListText: String, prizeLevel: String) {
            // The first list to match an item wins. An item with no entry is first recorded as
            // "0", and only "0" entries can be raised. For example, if text holding the invoice is
            // passed with "12", the entry becomes "12", and a later call with "13" leaves it
            // unchanged. Matching is a plain substring search over the whole text.
            for (item in groupedItems) {
                var prize: String? = itemPrizeMap[item]
                // Writes "0" into both the map and the local copy, so the check below treats a new
                // item like an unmatched one.
                if (prize == null) itemPrizeMap[item] = "0".also { prize = it }
                if (prize == "0") {
                    if (prizeListText.contains(item.invoice)) {
                        itemPrizeMap[item] = prizeLevel
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any line of the period's file for this suffix contains the invoice.
     * It returns false if the file is absent or reading throws.
     */
    private fun isInvoiceInCloudFile(ctx: Context, item: Item, keyPrizeSuffix: String): Boolean {
        val invoice = item.invoice
        val period = item.period

        // check file exists
        if (prizeFileExists(ctx, "cloud" + period + keyPrizeSuffix)) {
            try {
                // read file
                val file: File = File(ctx.getExternalFilesDir(null), "cloud" + period + keyPrizeSuffix)
                // The return inside useLines leaves the whole function, and useLines still closes
                // the reader.
                file.bufferedReader().useLines { lines -> return lines.any { it.contains(invoice) } }
            } catch (e: Exception) {
                e.toString()
            }
        }
        return false
    }

    /**
     * Files are checked in a fixed order and the first hit decides the level. "0" means no file
     * matched or none exist yet.
     */
    fun getPrizeLevel(context: Context, item: Item): String {
        if (isInvoiceInCloudFile(context, item, "_1000000")) return "13"
        if (isInvoiceInCloudFile(context, item, "_2000")) return "12"
        if (isInvoiceInCloudFile(context, item, "_800")) return "15"
        if (isInvoiceInCloudFile(context, item, "_500")) return "14"
        return "0"
    }

    /**
     * Runs once per install. It deletes the 48 names built from last and this year, six periods
     * and four suffixes.
     */
    fun cleanDefaultCloudPrizeFiles(mContext: Context?) {
        if (mContext == null) return
        if (!AppUtils.getBooleanPref(mContext, "clean_default_cloud_prize_already", false)) {
            try {
                // Years are the calendar year minus 1911; for 2024 this gives 112 and 113, so
                // names look like "cloud11302_1000000".
                val yearList: IntArray = intArrayOf(Calendar.getInstance().get(Calendar.YEAR) - 1911 - 1, Calendar.getInstance().get(Calendar.YEAR) - 1911)
                val periodList = arrayOf<String>("02", "04", "06", "08", "10", "12")
                val keyPrizeSuffixList = arrayOf<String>("_1000000", "_2000", "_800", "_500")
                val defaultCloudPrizeList = ArrayList<String>()

                for (i in yearList.indices) for (j in periodList.indices) for (k in keyPrizeSuffixList.indices) defaultCloudPrizeList.add("cloud" + yearList[i].toString() + periodList[j] + keyPrizeSuffixList[k])

                for (i in defaultCloudPrizeList.indices) {
                    val fileName = defaultCloudPrizeList[i]
                    if (prizeFileExists(mContext, fileName)) {
                        val file: File = File(mContext.getExternalFilesDir(null), fileName)
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e.toString())
            }
            // Saved after the try/catch, so the cleanup is not retried even when deletion threw.
            AppUtils.saveBoolean(mContext, "clean_default_cloud_prize_already", true)
        }
    }

    /**
     * Deletes only this year's files whose year-plus-month string matches neither currentPeriod
     * nor previousPeriod. Files from earlier years are not touched here.
     */
    fun cleanOutdatedCloudPrizeFiles(mContext: Context?) {
        if (mContext == null) return
        try {
            val currentPeriod = DateUtils.currentPeriod()
            val previousPeriod: String = DateUtils.previousPeriod(currentPeriod)
            val thisYear: Int = Calendar.getInstance().get(Calendar.YEAR) - 1911
            val periodList = arrayOf<String>("02", "04", "06", "08", "10", "12")
            val keyPrizeSuffixList = arrayOf<String>("_1000000", "_2000", "_800", "_500")
            val outdatedCloudPrizeList = ArrayList<String>()

            for (j in periodList.indices) {
                val targetPeriod = periodList[j]
                if (currentPeriod != (thisYear.toString() + targetPeriod) && previousPeriod != (thisYear.toString() + targetPeriod)) {
                    for (k in keyPrizeSuffixList.indices) {
                        outdatedCloudPrizeList.add("cloud" + thisYear + targetPeriod + keyPrizeSuffixList[k])
                    }
                }
            }

            for (i in outdatedCloudPrizeList.indices) {
                val fileName = outdatedCloudPrizeList[i]
                if (prizeFileExists(mContext, fileName)) {
                    val file: File = File(mContext.getExternalFilesDir(null), fileName)
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().report(e.toString())
        }
    }

    /**
     * Returns at once. The work runs on GlobalScope, with one IO download per suffix, and the
     * callback fires on the main thread after all four finish.
     */
    fun fetchPrizeListByPeriod(context: Context, period: String, callback: Callback): Unit {
        val keyPrizeSuffixList = arrayOf<String>("_1000000", "_2000", "_800", "_500")
        // Shared by the four IO coroutines. It turns false if any target file already existed and
        // was replaced, so the callback's second flag is true only on a fully successful first
        // download.
        var isCloudPrizeFileNotExist = true
        val scope = GlobalScope
        scope.launch {
            val jobs = keyPrizeSuffixList.map { keyPrizeSuffix ->
                val input = period + keyPrizeSuffix
                scope.async(Dispatchers.IO) {
                    val result = prizeListUseCase.getCloudPrizeList(input, true).mapCatching { cloudPrizeList ->
                        val source = (if (cloudPrizeList.isSuccessful) cloudPrizeList.body else null)?.source() ?: run {
                            cloudPrizeList.body?.close()
                            throw IOException("Response is not successful or body is null")
                        }
                        // 下載內容為 gzip 壓縮
                        val bufferedSource = GzipSource(source).buffer()
                        // Any old copy is removed before writing, so a partial new file never
                        // mixes with old content.
                        if (prizeFileExists(context, "cloud" + input)) {
                            isCloudPrizeFileNotExist = false
                            File(context.getExternalFilesDir(null), "cloud" + input).delete()
                        }
                        val file = File(context.getExternalFilesDir(null), "cloud" + input)
                        // The nested use blocks close both the decompressing source and the file
                        // sink, even when writeAll throws.
                        bufferedSource.use { bs ->
                            val bufferedSink = file.sink().buffer()
                            bufferedSink.use { bk ->
                                bk.writeAll(bs)
                            }
                        }
                        file
                    }
                    if (result.isSuccess) {
                        val file = result.getOrThrow()
                        ("[Success] fetchPrizeListByPeriod:" + input + "; " + file.path).e(TAG)
                    }
                    if (result.isFailure) {
                        ("[Failure] fetchPrizeListByPeriod:" + input).e(TAG)
                    }
                    result
                }
            }
            val results = jobs.awaitAll()
            // Success only if all four downloads produced a file; one failure makes the whole
            // fetch fail.
            var success: Boolean = results.all { it.isSuccess }
            withContext(Dispatchers.Main) {
                callback.onResult(success, isCloudPrizeFileNotExist && success, "fetchPrizeListByPeriod complete.")
            }
        }
    }

    /**
     * Any exception while building or checking the file counts as "not present".
     */
    private fun prizeFileExists(ctx: Context, keyPrize: String): Boolean {
        try {
            val file: File = File(ctx.getExternalFilesDir(null), keyPrize)
            if (file.exists()) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * True only when all four suffix files for the period exist.
     */
    fun hasAllPrizeFiles(context: Context, period: String): Boolean {
        val hasFile1000000: Boolean = prizeFileExists(context, "cloud" + period + "_1000000")
        val hasFile2000: Boolean = prizeFileExists(context, "cloud" + period + "_2000")
        val hasFile800: Boolean = prizeFileExists(context, "cloud" + period + "_800")
        val hasFile500: Boolean = prizeFileExists(context, "cloud" + period + "_500")

        val hasAllPrizeFiles = hasFile1000000 && hasFile2000 && hasFile800 && hasFile500

        return hasAllPrizeFiles
    }

    fun markPrizeChecked(context: Context?, period: String, checked: Int) {
        // Stored in the "other" preferences under a key with the period appended, so each period
        // keeps its own value.
        PrefUtils.saveInt(context, "other", "cloud_prize_already_checked" + period, checked)
    }

    /**
     * fetchPrizeListByPeriod invokes this on the main thread once per fetch.
     */
    interface Callback {
        // 回傳獎項清單下載結果
        fun onResult(success: Boolean, isCloudPrizeFileNotExist: Boolean, message: String?)
    }

    /**
     * Shows the dialog only when the "shouldCheckPrize" flag is set and the caller reports all
     * files present.
     */
    fun showCloudPrizeIfNeeded(activity: Activity, hasAllPrizeFiles: Boolean) {
        // 取出 ShouldCheckPrize 的登記狀態
        val shouldShowCloudPrize = AppUtils.getBooleanPref(activity, "shouldCheckPrize", false)

        // 如果 shouldShowCloudPrize 與 hasAllPrizeFiles 都為真
        if (shouldShowCloudPrize && hasAllPrizeFiles) {
            // 排入 UI 執行緒顯示開獎通知
            activity.runOnUiThread { showCloudPrizeDialog(activity) }
        }
    }

    private fun showCloudPrizeDialog(activity: Activity) {
        // 顯示雲端專屬獎開獎通知
        DialogHelper.showOneOptionDialog(activity, true, "系統通知", "雲端專屬獎開獎囉！", "開始對獎") { click ->
            // 將 shouldCheckPrize 設為 false
            AppUtils.saveBoolean(activity, "shouldCheckPrize", false)
            // The flag is cleared before the check starts, so the dialog is not shown again even
            // if the cast or check throws. Such an exception is caught and reported.
            try {
                val keyPeriod = DateUtils.currentPeriod()
                (activity as MainActivity).checkPrizeWithCategory(keyPeriod, false, true, InvoiceCheckHelper.CheckMethodCategory.CLOUD)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e.toString())
            }
        }
    }
}

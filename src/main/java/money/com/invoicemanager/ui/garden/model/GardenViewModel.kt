/*
 * Counts invoices for recent periods, pushes those counts to the tree growth records, then pulls
 * all stored records and publishes them as Garden items. All of this runs in one viewModelScope
 * coroutine started by postAndGetTreeRecord. A failure while counting or pushing is swallowed by
 * runCatching, so the pull still happens. Pull results go to records and pull failures go to
 * error.
 */
package money.com.invoicemanager.ui.garden.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.chrono.MinguoDate
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.tree.TreeGrowthRecordRepository

class GardenViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val treeGrowthRecordRepository: TreeGrowthRecordRepository,
) : ViewModel() {

    private val mutableRecords = MutableLiveData<List<Garden>>()
    public val records: LiveData<List<Garden>> = mutableRecords

    private val mutableError = MutableLiveData<Throwable>()
    public val error: LiveData<Throwable> = mutableError

    fun postAndGetTreeRecord() {
        viewModelScope.launch {
            // 取得目前期別
            val currentPeriod = InvoicePeriod.fromDate(MinguoDate.now())
            // 取得本地最新的發票期別
            val latestInvoice = invoiceRepository.getInvoiceNumbers().getOrElse { emptyList() }
                .lastOrNull { it.toIntOrNull() != null && it.length == 5 }

            // Maps each period string to its invoice count, and stays empty when the loop below
            // never runs.
            val record = mutableMapOf<String, Int>()
            runCatching {
                // 目前還沒有任何發票
                if (latestInvoice.isNullOrBlank()) {
                    // With no five-digit entry, only the current period is counted.
                    record[currentPeriod.periodString] =
                        invoiceRepository.countByPeriod(currentPeriod.periodString).getOrThrow()
                } else {
                    // 檢查本地最新的期別與現在的目錄是否一致，不一致的話將不是最新資料補齊做統計
                    // 本地端的期別比現在期別還要新的狀況不存在
                    var calculatePeriod = currentPeriod
                    // Both values are compared as integers. For example, a current period of 11306
                    // against an entry of 11306 counts nothing. Otherwise counting goes on, newest
                    // first, while the period number stays greater than the entry.
                    while (calculatePeriod.periodString.toInt() > latestInvoice.toInt()) {
                        record[calculatePeriod.periodString] =
                            invoiceRepository.countByPeriod(calculatePeriod.periodString).getOrThrow()

                        // previous() supplies the next older period to test.
                        calculatePeriod = calculatePeriod.previous()
                    }
                }

                // 寫入並取得新種樹紀錄
                treeGrowthRecordRepository.push(data = record, debug = false)
            }

            // 取得儲存的樹木紀錄
            treeGrowthRecordRepository.pull(debug = false).fold(
                onSuccess = {
                    val records = it.map { data ->
                        Garden(
                            period = data.period,
                            treeCount = data.invoiceCount,
                            treeLevel = data.level + 1,
                        )
                    }

                    mutableRecords.postValue(records)
                },
                onFailure = { mutableError.postValue(it) }
            )

        }
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import analytics.MoneyNetwork
import com.google.gson.Gson
import com.zentetec.android_utils.domain.DateRangeSplitter
import entity.toInvoice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.invoice2.Invoice
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi

/**
 * Invoice access backed by the local database. Each call runs on ioDispatcher (Dispatchers.IO
 * unless another is passed) and returns errors as Result.failure instead of throwing.
 */
internal class OfflineFirstInvoiceRepository constructor(
    private val utils: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val analytics: MoneyNetwork,
    private val networkService: NetworkApi,
    private val dateRangeSplitter: DateRangeSplitter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : InvoiceRepository {

    private val gson = Gson()

    override suspend fun getPeriodList(): Result<List<String>> {
        return withContext(ioDispatcher) {
            runCatching {
                // Order comes from PeriodStringComparator, not from the query; no periods gives an
                // empty list.
                invoiceDao.getAllPeriods().sortedWith(PeriodStringComparator())
            }
        }
    }

    override suspend fun update(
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
        return withContext(ioDispatcher) {
            runCatching {
                // All arguments are Strings, so their order must match updateAllFields exactly or
                // fields are silently swapped. The result is true only if at least one row
                // changed; no matching invoice gives success(false), not a failure.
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

    override suspend fun getInvoicesByPeriod(
        period: String
    ): Result<List<Invoice>> {
        return withContext(ioDispatcher) {
            runCatching {
                // If any row fails to convert, the whole call fails.
                invoiceDao.getPeriodInvoices(period).map { it.toInvoice() }
            }
        }
    }
}

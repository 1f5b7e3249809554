package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import invoice.resource.toInvoice
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import service.MoneyNetwork
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi

// The insert and lookup operations for invoices run their database work on the
// repository's dispatcher and report failures through Result.
class OfflineFirstInvoiceRepository @Inject constructor(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val apiService: MoneyNetwork,
    private val networkService: NetworkApi,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson
) : InvoiceRepository {

    /**
     * The DAO call runs on the injected dispatcher, so callers may suspend here from any thread.
     */
    override suspend fun insert(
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
        // Exceptions thrown by the DAO, including cancellation of the calling coroutine, become
        // Result.failure here instead of propagating to the caller.
        runCatching {
            // A row id of -1 gives success(false), not failure, so callers must check the Boolean
            // as well as the Result; any other id gives success(true).
            getDao()
                .insertInvoice(
                    money = money,
                    date = date,
                    createTime = createTime,
                    remark = remark,
                    type = type,
                    invoice = invoice,
                    randomNo = randomNum,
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
     * Unlike insert, isNew must be non-null here.
     */
    override suspend fun insertOrIgnore(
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
            // The same -1 check as insert applies, so an ignored row comes back as success(false).
            getDao()
                .insertInvoiceValues(
                    money = money,
                    date = date,
                    createTime = createTime,
                    remark = remark,
                    type = type,
                    invoice = invoice,
                    randomNo = randomNum,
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
        // An invoice number with no matching row gives success(null), which callers must tell
        // apart from a failure caused by an exception.
        runCatching { getDao().findByNumber(invoice)?.toInvoice() }
    }

}

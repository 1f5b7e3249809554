package money.com.invoicemanager.core.data.repository.invoice

import app.model2.PrefsData
import app.model2.UserData
import com.google.gson.Gson
import com.zentetec.android_utils.domain.DateRangeSplitter
import invoice.resource.InvoiceEntity
import entity.InvoiceHotspotEntity
import entity.toHotspotItem
import entity.toInvoice
import java.time.LocalDate
import java.time.chrono.MinguoDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.invoice2.Invoice
import app.invoice2.InvoiceAsHotspotAnalyticsChartItem
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi
import remote.MoneyNetwork

/**
 * Each suspend query runs on the injected dispatcher and returns a DAO exception as a failed
 * Result instead of throwing it.
 */
class OfflineFirstInvoiceRepository(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val apiService: MoneyNetwork,
    private val networkService: NetworkApi,
    private val androidUtils: DateRangeSplitter,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson,
) : InvoiceRepository {

    override suspend fun updateSellerParentNickName(
        invoice: String,
        period: String,
        newSellerParentNickName: String,
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            // True only when at least one row changed, so an unknown invoice and period pair
            // yields a successful false, not a failure.
            invoiceDao.updateSellerParentNickName(invoice, period, newSellerParentNickName) > 0
        }
    }

    override suspend fun getIsInvoiceExist(invoice: String): Result<Boolean> = withContext(dispatcher) {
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

    override suspend fun getHotspotAnalyticsChartItemList(monthString: String, orderByTimes: Boolean): Result<List<InvoiceAsHotspotAnalyticsChartItem>> =
        withContext(dispatcher) {
            runCatching {
                // A month with no records gives an empty list, not a failure.
                invoiceDao.getMonthlyRecords(monthString, orderByTimes).map(InvoiceHotspotEntity::toHotspotItem)
            }
        }

    /**
     * Not suspending and not wrapped in Result, so it runs on the caller's thread and any
     * exception reaches the caller.
     */
    fun getUserData(): UserData {
        return userRepository.getUserData()
    }

    override suspend fun getAll(): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            // No stored invoices gives a successful empty list.
            invoiceDao.getAllEntities().map(InvoiceEntity::toInvoice)
        }
    }

    fun getPrefsValue(): PrefsData {
        // Reads the flow's current value once, so later preference changes are not seen by this
        // call.
        return prefsRepository.getPrefsFlow().value
    }
}

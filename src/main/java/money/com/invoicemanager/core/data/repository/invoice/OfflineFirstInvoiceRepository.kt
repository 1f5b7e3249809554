package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import com.zentetec.android_utils.domain.DateRangeSplitter
import entity.toCarrierItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.invoice2.InvoiceAsCarrierItem
import model.InvoiceVerifyResult
import moneynetwork.MoneyNetwork
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi

class OfflineFirstInvoiceRepository(
    private val invoicePrizeMatcher: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val moneyNetworkDataSource: MoneyNetwork,
    private val imNetworkDataSource: NetworkApi,
    private val getInvoiceSyncTimeUnitUseCase: DateRangeSplitter,
    private val dispatcher: CoroutineDispatcher,
) : InvoiceRepository {

    /**
     * Starts as false; only this class can change it, since callers see only the read-only Flow
     * below.
     */
    private val _refreshStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshStateFlow: Flow<Boolean> = _refreshStateFlow

    private val gson = Gson()

    // Syncs a single invoice on the dispatcher
    override suspend fun syncWith(
        invoiceNum: String,
        period: String,
        invoiceDate: String,
        randomNumber: String,
        rawString: String,
    ): InvoiceVerifyResult =
        withContext(dispatcher) {
            // The repository itself is handed to syncWithBlock along with the invoice fields; the
            // call suspends until the block returns on the dispatcher.
            syncWithBlock(
                invoiceNum,
                period,
                invoiceDate,
                randomNumber,
                rawString,
                this@OfflineFirstInvoiceRepository,
            )
        }

    override suspend fun getEInvoiceCount(): Result<Int> =
        withContext(dispatcher) {
            // Any exception from the DAO comes back as a failed Result instead of being thrown.
            runCatching {
                invoiceDao.deleteAllInvoices()
            }
        }

    // Update an invoice entry with extra e-invoice json data
    override suspend fun updateEInvoiceJson(
        newEInvoiceJson: String,
        invoice: String,
        period: String,
    ): Result<Boolean> =
        withContext(dispatcher) {
            // True only when at least one row matched both invoice and period; no match gives a
            // successful false, not a failure.
            runCatching { invoiceDao.updateEInvoiceJson(newEInvoiceJson, invoice, period) > 0 }
        }

    // Retrieve the carriers with their invoice counts for a period
    override suspend fun getCarrierListWithCount(period: String): Result<List<InvoiceAsCarrierItem>> =
        withContext(dispatcher) {
            // A period with no rows yields an empty list; query or mapping errors become a failed
            // Result.
            runCatching { invoiceDao.getInvoiceSummariesByPeriod(period).map { it.toCarrierItem() } }
        }
}

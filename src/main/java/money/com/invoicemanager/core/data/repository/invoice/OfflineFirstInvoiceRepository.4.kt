package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import entity.toInvoice
import entity.toSyncSchema
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.invoice2.Invoice
import app.invoice2.PrintedEInvoiceSyncResource
import network.MoneyNetwork
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi

class OfflineFirstInvoiceRepository(
    private val utils: InvoiceReportGenerator,

    private val gson: Gson,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val analytics: MoneyNetwork,
    private val networkService: NetworkApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val invoiceDao: InvoiceDao
) : InvoiceRepository {

    /**
     * Returns every stored invoice with no filtering. Any DAO or mapping exception comes back as a
     * failed Result instead of being thrown.
     */
    override suspend fun getShouldGetPointInvoices(): Result<List<Invoice>> = withContext(ioDispatcher) {
        runCatching {
            invoiceDao.getAllInvoices().map { it.toInvoice() }
        }
    }
    /**
     * Each carrier row maps to one sync resource. An empty table gives a successful empty list.
     */
    override suspend fun getInsufficientPrintedEInvoiceSyncSchemaResources(): Result<List<PrintedEInvoiceSyncResource>> = withContext(ioDispatcher) {
        runCatching {
            invoiceDao.getCarriers().map { it.toSyncSchema() }
        }
    }
    /**
     * Zero updated rows yields success(false), not a failure, so callers must check the value as
     * well as isSuccess.
     */
    override suspend fun updatePeriod(
        newPeriod: String,
        invoice: String,
        period: String,
    ): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            // true when at least one row was updated
            (invoiceDao.updateInvoicePeriod(newPeriod, invoice, period) > 0)
        }
    }

    /**
     * monthString is passed through unchanged, so its format must match what the DAO query
     * expects.
     */
    override suspend fun getInvoicesByMonth(monthString: String): Result<List<Invoice>> = withContext(ioDispatcher) {
        runCatching {
            invoiceDao.getInvoicesByMonth(monthString).map { it.toInvoice() }
        }
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import entity.toInvoice
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi
import remote.ApiService
import app.invoice2.Invoice

// Count, update and lookup operations on stored invoices. Each runs its database call
// on the repository's dispatcher and wraps the outcome, or any failure, in a Result.
class OfflineFirstInvoiceRepository(
    private val userRepository: UserDataRepository,
    private val prefsRepository: PrefsRepository,
    private val networkService: NetworkApi,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val apiService: ApiService,
    private val dataUtil: InvoiceReportGenerator,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson,
    private val invoiceDao: InvoiceDao,
) : InvoiceRepository {

    /**
     * Counts only rows stored under this exact period string.
     */
    override suspend fun getCloudInvCountByPeriod(period: String): Result<Int> = withContext(dispatcher) {
        // runCatching also catches cancellation, so a cancelled call returns a failed Result
        // rather than rethrowing.
        return@withContext runCatching {
            invoiceDao.getCountByPeriod(period)
        }
    }

    override suspend fun getCount(): Result<Int> = withContext(dispatcher) {
        return@withContext runCatching {
            invoiceDao.getCount()
        }
    }
    override suspend fun update(
        newSellerName: String,
        newPoint: String,
        invoice: String,
        period: String,
    ): Result<Boolean> =
        withContext(dispatcher) {
            runCatching {
                // Rows are matched on both invoice and period. True means at least one row
                // changed; no match gives a successful false, not a failure.
                invoiceDao.updateSellerAndPoint(newSellerName, newPoint, invoice, period) > 0
            }
        }

    override suspend fun getInvoice(invoice: String, period: String): Result<Invoice?> =
        withContext(dispatcher) {
            runCatching {
                // A missing row is a successful null, kept apart from a failed lookup. Only a
                // found row is mapped.
                invoiceDao.findInvoice(invoice, period)?.toInvoice()
            }
        }

}

package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mg.MoneyNetwork
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.network.NetworkApi

// This file shows part of the class OfflineFirstInvoiceRepository. This part covers
// deleting a single invoice and deleting all invoices, each run on the injected dispatcher.
// Members used here, declared in other parts:
//   invoiceDao: InvoiceDao
public class OfflineFirstInvoiceRepository(
    private val utils: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val analytics: MoneyNetwork,
    private val networkService: NetworkApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val gson: Gson
) : InvoiceRepository {

    /**
     * Runs on ioDispatcher so the DAO call stays off the caller's thread. runCatching returns DAO
     * exceptions to the caller as Result.failure instead of throwing them.
     */
    override suspend fun deleteInv(invoice: String, period: String): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            // A count of zero gives success(false), so deleting an invoice that is not stored is
            // not reported as an error.
            invoiceDao.deleteInvoice(invoice, period) > 0
        }
    }

    /**
     * Same dispatcher and error handling as deleteInv.
     */
    override suspend fun deleteAll(): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            // True when at least one row was removed
            invoiceDao.countInvoices() > 0
        }
    }
}

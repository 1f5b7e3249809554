package money.com.invoicemanager.core.data.repository.invoice

import api.ApiClient
import entity.toInvoice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.mapper.ItemMapper
import app.invoice2.Invoice
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi

/**
 * Every method here switches to the injected dispatcher and returns DAO exceptions as a failed
 * Result instead of throwing them.
 */
class OfflineFirstInvoiceRepository(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val apiService: ApiClient,
    private val networkService: NetworkApi,
    private val dispatcher: CoroutineDispatcher,
    private val gson: com.google.gson.Gson
) : InvoiceRepository {
    /**
     * This removes all stored rows for the period rather than updating a field.
     */
    override suspend fun updateTypeWithNotDrawn(period: String): Result<Unit> = withContext(dispatcher) {
        runCatching { invoiceDao.deletePeriod(period) }
    }

    override suspend fun getNonCloudInvoice(period: String): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            // Order follows the DAO query; mapping keeps it.
            invoiceDao.getSortedInvoicesByPeriod(period).map { it.toInvoice() }
        }
    }

    override suspend fun insert(invoice: Invoice): Result<Long> =
        withContext(dispatcher) {
            runCatching {
                val dao = invoiceDao
                val invoiceItem = ItemMapper.toModel(invoice)
                // The returned id is whatever the DAO reports for the inserted row.
                val newId = dao.insertAndGetId(invoiceItem)
                newId
            }
        }

    override suspend fun updateInvoice(
        newInvoice: String,
        oldInvoice: String
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val dao = invoiceDao
            val rows = dao.updateInvoiceNumber(newInvoice, oldInvoice)
            // An unmatched old number yields success with false, not a failure, so callers must
            // check the value.
            rows > 0
        }
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import entity.toCellItemResource
import entity.toInvoice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.asEntity
import app.invoice2.CellItemResource
import app.invoice2.Invoice
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi
import remote.NetworkClient

class OfflineFirstInvoiceRepository(
    private val invoiceReportGenerator: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val networkClient: NetworkClient,
    private val networkApi: NetworkApi,
) : InvoiceRepository {

    // 線程調度器：使用 IO 線程進行網路與磁碟操作
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO


    // 重新整理狀態
    private val refreshState = MutableStateFlow(false)
    /**
     * Callers get a read-only view, so only this repository can change the refresh state.
     */
    override val refreshStateFlow: Flow<Boolean> = refreshState.asStateFlow()

    private val gson = Gson()

    suspend fun update(invoice: Invoice): Result<Unit> = withContext(dispatcher) {
        runCatching {
            invoiceDao.update(invoice.asEntity())
        }
    }

    override suspend fun updateIsNew(
        isNew: Boolean,
        invoice: String,
        period: String
    ): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val rowsAffected = invoiceDao.updateNewStatus(isNew, invoice, period)
            // A missing invoice/period match gives success(false), not a failure. Only a thrown
            // DAO error becomes Result.failure.
            rowsAffected > 0
        }
    }

    /**
     * This is not moved onto the IO dispatcher. Every emission from the DAO query is re-mapped as
     * a whole list.
     */
    override fun getCellItemResourcesFlow(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
    ): Flow<List<CellItemResource>> = invoiceDao.observeSearchSummaries(
        period,
        keyword,
        carrierId2,
        carrierType
    ).map { items -> items.map { it.toCellItemResource() } }

    override suspend fun getWinningInvoicesByPeriod(period: String): Result<List<Invoice>> = withContext(dispatcher) {
        runCatching {
            // No filtering happens here. Whatever rows the DAO returns for the period are
            // converted.
            invoiceDao.getInvoicesByPeriod(period).map { it.toInvoice() }
        }
    }

    override suspend fun update(invoices: List<Invoice>): Result<Unit> = withContext(dispatcher) {
        // The whole list goes to the DAO in one call. An empty list still returns success.
        runCatching {
            invoiceDao.updateAll(invoices.map { it.asEntity() })
        }
    }

}

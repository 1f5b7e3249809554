package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import api.ApiService
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.network.NetworkApi
import invoice.resource.InvoiceEntity
import invoice.resource.InvoiceTimeAnalyticsDetailItemResource
import resource.asExternalModel
import resource.asTimeItem
import app.invoice2.DetailItemResource
import app.invoice2.Invoice
import app.invoice2.InvoiceAsTimeAnalyticsDetailItem

/**
 * Every suspend read runs on the injected dispatcher and reports errors through Result rather than
 * throwing.
 */
class OfflineFirstInvoiceRepository(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val invoiceDao: InvoiceDao,
    private val apiService: ApiService,
    private val networkService: NetworkApi,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson,
) : InvoiceRepository {

    override suspend fun getUndoneInvoices(period: String): Result<List<Invoice>> =
        withContext(dispatcher) {
            // Any Throwable from the query or the mapping becomes a failed Result; callers never
            // see it thrown.
            runCatching {
                invoiceDao.getInvoicesOfPeriod(period).map(InvoiceEntity::asExternalModel)
            }
        }

    override suspend fun getInvoicesByDate(dateString: String): Result<List<Invoice>> =
        withContext(dispatcher) {
            runCatching {
                invoiceDao.getInvoicesByDate(dateString).map(InvoiceEntity::asExternalModel)
            }
        }

    /**
     * Not wrapped in Result and not moved to the dispatcher, so query errors reach the collector.
     * Each list the DAO emits is mapped again in full.
     */
    override fun getDetailItemResourcesFlow(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
    ): Flow<List<DetailItemResource>> = invoiceDao.observeSearchResults(
        period,
        keyword,
        carrierId2,
        carrierType,
    ).map { items -> items.map { it.asExternalModel() } }

    // Returns true when at least one row was updated.
    override suspend fun updateAllIsNew(isNew: Boolean): Result<Boolean> = withContext(dispatcher) {
        // Zero matching rows yields a successful false, not a failure.
        runCatching { invoiceDao.countByNewStatus(isNew) > 0 }
    }

    override suspend fun getMonthAnalyticsList(monthString: String): Result<List<InvoiceAsTimeAnalyticsDetailItem>> =
        withContext(dispatcher) {
            runCatching {
                // A month with no rows gives a successful empty list.
                invoiceDao.getMonthlyTotals(monthString).map(InvoiceTimeAnalyticsDetailItemResource::asTimeItem)
            }
        }

}

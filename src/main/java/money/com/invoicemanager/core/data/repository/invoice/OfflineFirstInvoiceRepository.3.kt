package money.com.invoicemanager.core.data.repository.invoice

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toInvoice
import app.invoice2.Invoice
import remote.MoneyNetwork
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.network.NetworkApi

/**
 * Invoice reads and writes go through the DAO. Every method runs on the injected dispatcher and
 * returns errors as Result.failure instead of throwing them.
 */
class OfflineFirstInvoiceRepository(
    private val dataUtil: InvoiceReportGenerator,
    private val invoicePrizeRepository: InvoicePrizeRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserDataRepository,
    private val apiService: MoneyNetwork,
    private val networkService: NetworkApi,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson
) : InvoiceRepository {

    override suspend fun update(newMoney: String, newDate: String, newRemark: String, newRandomNum: String, newEInvoiceJson: String, newSellerName: String, newSellerBan: String, newRaw: String, newPoint: String, invoice: String, period: String, newSellerParentNickName: String): Result<Boolean> = withContext(dispatcher) {
        try {

            // Getting the DAO is inside the try, so an error there also comes back as a failure.
            val dao = getInvoiceDao()

            val rowsAffected = dao.updateDetails(newMoney, newDate, newRemark, newRandomNum, newEInvoiceJson, newSellerName, newSellerBan, newRaw, newPoint, invoice, period, newSellerParentNickName)
            // If no row matches the invoice and period, the result is success(false), not a
            // failure. Callers must check the value as well as the Result.
            Result.success(rowsAffected > 0)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getInvoicesBySellerName(sellerName: String, monthString: String): Result<List<Invoice>> = withContext(dispatcher) {
        try {
            val dao = getInvoiceDao()
            // If no rows match, the result is success with an empty list.
            val invoicesData = dao.getInvoicesBySellerAndMonth(sellerName, monthString)
            // Map the stored rows to Invoice models
            Result.success(invoicesData.map { it.toInvoice() })
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun updateType(
        newType: String,
        invoice: String,
        period: String
    ): Result<Boolean> = withContext(dispatcher) {
        try {

            val dao = getInvoiceDao()

            val rowsAffected = dao.updateType(newType,invoice, period)

            // As in update, zero matching rows gives success(false).
            Result.success(rowsAffected > 0)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getIsInvoiceExist(invoice: String, period: String): Result<Boolean> = withContext(dispatcher) {
            try {
                val dao = getInvoiceDao()
                // The lookup uses both invoice and period.
                val invoiceExists = dao.existsInPeriod(invoice,period)
                Result.success(invoiceExists)
            } catch (e: Throwable) {
                Result.failure(e)
            }

    }

}

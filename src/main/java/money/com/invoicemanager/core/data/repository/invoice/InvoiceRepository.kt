/*
 * Declares the contract for stored invoices. It covers suspend calls that read, insert, update or
 * delete records, plus Flow streams for watching one invoice, sync progress, status text and
 * search results. Most operations wrap their outcome in a Kotlin Result, so callers must handle
 * both the success value and a possible failure. syncWith is the exception: it returns an
 * InvoiceVerifyOutcome directly. The interface holds no state of its own, so any ordering between
 * syncWith and the sync-status calls depends on the implementation.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.CellItemResource
import app.invoice2.DetailItemResource
import app.invoice2.Invoice
import app.invoice2.InvoiceAsCarrierItem
import app.invoice2.InvoiceAsHotspotAnalyticsChartItem
import app.invoice2.InvoiceAsTimeAnalyticsDetailItem
import app.invoice2.InvoiceVerifyOutcome
import app.invoice2.PrintedEInvoiceSyncSchemaResource
import app.invoice2.UiState
import kotlinx.coroutines.flow.Flow

interface InvoiceRepository {

    /**
     * The Boolean inside the Result is a separate value from the failure channel, so a successful
     * Result can still hold false.
     */
    suspend fun clearAll(): Result<Boolean>

    // 同步單張發票並返回完整驗證結果
    suspend fun syncWith(
        invoiceNum: String,
        period: String,
        invoiceDate: String,
        randomNumber: String,
        rawString: String? = null
    ): InvoiceVerifyOutcome

    // 觀察特定發票狀態
    fun observeInvoice(invoiceNum: String): Flow<Invoice?>

    fun observeSyncing(): Flow<Boolean>

    /**
     * Elements are nullable, so collectors must handle null emissions.
     */
    fun observeStatusMessage(): Flow<String?>

    // 取得當前單發票同步狀態
    suspend fun getSyncStatus(): UiState

    suspend fun countInvoices(): Result<Int>

    /**
     * Finds the record by invoice together with period, as most update and delete calls here do.
     */
    suspend fun updateNewFlag(
        isNew: Boolean,
        invoice: String,
        period: String
    ): Result<Boolean>

    suspend fun updateSellerAndPoint(
        newSellerName: String,
        newPoint: String,
        invoice: String,
        period: String
    ): Result<Boolean>

    suspend fun updateSellerParentNickName(
        invoice: String,
        period: String,
        newSellerParentNickName: String
    ): Result<Boolean>

    /**
     * Seventeen parameters, most of them Strings, can be swapped without a compile error, so named
     * arguments are the safer way to call this.
     */
    suspend fun insertInvoice(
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
    ): Result<Boolean>

    /**
     * Takes the same fields as insertInvoice, except that isNew is nullable here, so callers may
     * pass null.
     */
    suspend fun addInvoice(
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
    ): Result<Boolean>

    suspend fun updateEInvoiceJson(
        newEInvoiceJson: String,
        invoice: String,
        period: String
    ): Result<Boolean>

    suspend fun updateInvoiceType(
        newType: String,
        invoice: String,
        period: String
    ): Result<Boolean>

    /**
     * Keyed by invoice and period, and it leaves createTime, type and the carrier fields
     * untouched; updateInvoiceDetails covers those but is keyed by invoice alone.
     */
    suspend fun updateInvoice(
        newMoney: String,
        newDate: String,
        newRemark: String,
        newRandomNum: String,
        newEInvoiceJson: String,
        newSellerName: String,
        newSellerBan: String,
        newRaw: String,
        newPoint: String,
        invoice: String,
        period: String,
        newSellerParentNickName: String
    ): Result<Boolean>

    suspend fun deleteInvoice(invoice: String, period: String): Result<Boolean>

    /**
     * Takes no period, unlike deleteInvoice and deleteInvoiceInPeriod.
     */
    suspend fun removeInvoice(invoice: String): Result<Boolean>

    /**
     * The nullable result means a lookup that finds nothing can still succeed, holding null;
     * findInvoice does the same lookup narrowed by period.
     */
    suspend fun getInvoice(invoice: String): Result<Invoice?>

    /**
     * Finds the record by its current invoice and period, then applies newPeriod as the
     * replacement value.
     */
    suspend fun updateInvoicePeriod(
        newPeriod: String,
        invoice: String,
        period: String
    ): Result<Boolean>

    // 搜尋範圍用 Search 關鍵字 或是用 Carrier
    fun searchInvoiceDetails(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String
    ): Flow<List<DetailItemResource>>

    /**
     * Takes the same filters as searchInvoiceDetails but emits CellItemResource rows instead of
     * DetailItemResource.
     */
    fun searchInvoiceSummaries(
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String
    ): Flow<List<CellItemResource>>

    /**
     * Takes no invoice or period key, unlike updateNewFlag.
     */
    suspend fun markNew(isNew: Boolean): Result<Boolean>

    suspend fun deleteInvoiceInPeriod(invoice: String, period: String): Result<Boolean>

    suspend fun getWinningsByPeriod(period: String): Result<List<InvoiceAsCarrierItem>>

    // 取得當月統計資料
    suspend fun getMonthlyStats(monthString: String): Result<List<InvoiceAsTimeAnalyticsDetailItem>>

    suspend fun getWeeklyRanking(
        monthString: String,
        orderByTimes: Boolean
    ): Result<List<InvoiceAsHotspotAnalyticsChartItem>>

    suspend fun getInvoicesBySellerAndMonth(
        sellerName: String,
        monthString: String
    ): Result<List<Invoice>>

    suspend fun getInvoicesByDate(dateString: String): Result<List<Invoice>>

    suspend fun getInvoicesByMonth(monthString: String): Result<List<Invoice>>

    suspend fun getPeriodInvoices(period: String): Result<List<Invoice>>

    suspend fun countAll(): Result<Int>

    suspend fun getAllInvoices(): Result<List<Invoice>>

    suspend fun getAllCarriers(): Result<List<PrintedEInvoiceSyncSchemaResource>>

    suspend fun loadInvoicesForPeriod(period: String): Result<List<Invoice>>

    /**
     * A successful Result carries only Unit, so no count or flag comes back.
     */
    suspend fun clearPeriod(period: String): Result<Unit>

    suspend fun saveInvoices(invoices: List<Invoice>): Result<Unit>

    suspend fun findInvoice(invoice: String, period: String): Result<Invoice?>

    suspend fun getInvoiceNumbers(): Result<List<String>>

    suspend fun getInvoiceListByPeriod(period: String): Result<List<Invoice>>

    suspend fun countByPeriod(period: String): Result<Int>

    /**
     * newInvoice comes before oldInvoice, and both are Strings, so swapped arguments compile
     * silently.
     */
    suspend fun replaceInvoiceNumber(
        newInvoice: String,
        oldInvoice: String
    ): Result<Boolean>

    /**
     * The only update here that can change createTime, type, carrierId2 and carrierType, and it
     * finds the record by invoice without a period.
     */
    suspend fun updateInvoiceDetails(
        newMoney: String,
        newDate: String,
        newCreateTime: String,
        newRemark: String,
        newType: String,
        newRandomNum: String,
        newEInvoiceJson: String,
        newSellerName: String,
        newSellerBan: String,
        newRaw: String,
        newPoint: String,
        newCarrierId2: String,
        newCarrierType: String,
        invoice: String,
        newSellerParentNickName: String
    ): Result<Boolean>

    /**
     * Takes a whole Invoice and yields a Long, unlike the field-by-field insertInvoice and
     * addInvoice, which yield Boolean.
     */
    suspend fun insertInvoiceRecord(invoice: Invoice): Result<Long>

    suspend fun getUnsyncedInvoices(period: String): Result<List<Invoice>>

    suspend fun getLocalInvoices(): Result<List<Invoice>>
}

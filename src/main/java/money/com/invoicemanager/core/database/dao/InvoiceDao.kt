/*
 * Room data access for the invoice table: reads by period, number, month or seller, keyword
 * searches returned as Flows, per-seller and top-ten aggregates, and row-level inserts and
 * updates. Most lookups and updates identify a row by its invoice number together with its period.
 * The helpers with bodies, insertInvoiceValues and upsert, first run a lookup query and then an
 * insert or update, as separate calls. Money is stored as text, so the aggregate queries remove
 * commas before summing or ranking it.
 */
package money.com.invoicemanager.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import invoice.resource.InvoiceAsCarrierItemResource
import invoice.resource.InvoiceAsCellItemResource
import invoice.resource.InvoiceAsDetailItemResource
import invoice.resource.InvoiceEntity
import invoice.resource.InvoiceAsHotspotAnalyticsChartItemResource
import invoice.resource.InvoiceAsPrintedEInvoiceSyncSchemaResource
import invoice.resource.InvoiceAsTimeAnalyticsDetailItemResource
import kotlinx.coroutines.flow.Flow

@Dao
interface InvoiceDao {
    // 基本查詢方法
    @Query("SELECT * FROM invoice WHERE period = :period")
    suspend fun getInvoicesByPeriod(period: String): List<InvoiceEntity>

    /**
     * Declared as Flow<String> rather than a list, so each emission carries one String, unlike
     * getAllPeriods, which returns every distinct period.
     */
    @Query("SELECT DISTINCT period FROM invoice ORDER BY period ASC")
    fun observePeriods(): Flow<String>

    /**
     * LEFT JOINs keep every seller of the period, even one with no matching log row; such a seller
     * gets count 0 and totalMoney 0. Only log rows whose desc is non-empty and whose status has
     * isSpend = 1 add to the sums. Money "1,250" becomes 1250 before it is added. An invoice
     * matched by two log rows is counted twice. Sellers are ordered by total, largest first.
     */
    @Query("""
        SELECT 
            i.sellerName,
            i.sellerBan,
            SUM(
                CASE
                    WHEN l.desc IS NOT NULL AND l.desc != ''
                      AND cs.isSpend = 1
                    THEN 1 ELSE 0
                END
            ) as count,
            SUM(
                CASE
                    WHEN l.desc IS NOT NULL AND l.desc != ''
                      AND cs.isSpend = 1
                    THEN REPLACE(i.money, ',', '') ELSE 0
                END
            ) as totalMoney
        FROM invoice i
        LEFT JOIN money_log_table l ON i.invoice = l.invoice AND i.period = l.period
        LEFT JOIN invoice_comment_status cs ON l.desc = cs.`desc`
        WHERE i.period = :period
        GROUP BY i.sellerName, i.sellerBan
        ORDER BY CAST(totalMoney AS REAL) DESC
    """)
    suspend fun getInvoiceSummariesByPeriod(period: String): List<InvoiceAsCarrierItemResource>

    /**
     * Returns the number of rows changed, so 0 means no row has that number in that period.
     */
    @Query("UPDATE invoice SET type = :newType WHERE invoice = :invoice AND period = :period")
    suspend fun updateType(newType: String, invoice: String, period: String): Int

    /**
     * Matches the number in any period and includes rows whose invoiceId is -1; the count is read
     * as true when it is non-zero.
     */
    @Query("SELECT COUNT(*) FROM invoice WHERE invoice = :invoice")
    suspend fun existsByInvoice(invoice: String): Boolean

    /**
     * With IGNORE, a conflicting row is skipped and Room returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAndGetId(invoiceEntity: InvoiceEntity): Long

    @Query("DELETE FROM invoice WHERE invoice = :invoice AND period = :period")
    suspend fun deleteInvoice(invoice: String, period: String): Int

    /**
     * The keyword is wrapped in % on both sides, so any % or _ it contains also acts as a
     * wildcard; a row matches if the keyword appears in its number, seller name or remark.
     */
    @Query("""
        SELECT * FROM invoice
        WHERE period = :period
          AND carrierId2 = :carrierId2
          AND carrierType = :carrierType
          AND (invoice LIKE '%' || :keyword || '%'
            OR sellerName LIKE '%' || :keyword || '%'
            OR remark LIKE '%' || :keyword || '%')
        ORDER BY date DESC
    """)
    fun observeSearchResults(period: String, keyword: String, carrierId2: String, carrierType: String): Flow<List<InvoiceAsDetailItemResource>>

    /**
     * Same filter and order as observeSearchResults, mapped to cell items instead of detail items.
     */
    @Query("""
        SELECT * FROM invoice
        WHERE period = :period
          AND carrierId2 = :carrierId2
          AND carrierType = :carrierType
          AND (invoice LIKE '%' || :keyword || '%'
            OR sellerName LIKE '%' || :keyword || '%'
            OR remark LIKE '%' || :keyword || '%')
        ORDER BY date DESC
    """)
    fun observeSearchSummaries(period: String, keyword: String, carrierId2: String, carrierType: String): Flow<List<InvoiceAsCellItemResource>>

    @Query("DELETE FROM invoice WHERE period = :period")
    suspend fun deletePeriod(period: String)

    @Query("SELECT COUNT(*) FROM invoice WHERE period = :period")
    suspend fun countByPeriod(period: String): Int

    @Query("SELECT COUNT(*) FROM invoice WHERE isNew = :isNew")
    suspend fun countByNewStatus(isNew: Boolean): Int

    @Query("SELECT * FROM invoice")
    suspend fun getAllInvoices(): List<InvoiceEntity>

    @Query("DELETE FROM invoice")
    suspend fun deleteAllInvoices(): Int

    /**
     * Ignores rows whose invoiceId is -1, so such a row does not block insertInvoiceValues.
     */
    @Query("SELECT COUNT(*) FROM invoice WHERE invoice = :invoice AND period = :period AND invoiceId != -1")
    suspend fun existsInPeriod(invoice: String, period: String): Boolean

    /**
     * Searches every period, and with no ORDER BY, which row comes back when several periods share
     * the number is not fixed.
     */
    @Query("SELECT * FROM invoice WHERE invoice = :invoice AND invoiceId != -1 LIMIT 1")
    suspend fun findByNumber(invoice: String): InvoiceEntity

    /**
     * Ranks by absolute amount, so "-500" places above "300". ROW_NUMBER keeps exactly ten rows
     * even when amounts tie at the cutoff.
     */
    @Query("SELECT * FROM (SELECT *, ROW_NUMBER() OVER (ORDER BY ABS(REPLACE(money, ',', '')) DESC) as sortOrder FROM invoice WHERE period = :period) WHERE sortOrder <= 10 ORDER BY sortOrder ASC")
    suspend fun getSortedInvoicesByPeriod(period: String): List<InvoiceEntity>

    @Query("SELECT * FROM invoice")
    suspend fun getAllEntities(): List<InvoiceEntity>

    /**
     * OR ABORT makes a constraint conflict fail the statement with an exception rather than return
     * -1; on success the new row id is returned.
     */
    @Query("""INSERT OR ABORT INTO invoice (
        money, date, createTime, remark, type, invoice, randomNum, 
        eInvoiceJson, sellerName, period, sellerBan, raw, carrierId2, carrierType, isNew, point, sellerParentNickName
    ) VALUES (
        :money, :date, :createTime, :remark, :type, :invoice, :randomNum,
        :eInvoiceJson, :sellerName, :period, :sellerBan, :raw, :carrierId2, :carrierType, :isNew, :point, :sellerParentNickName
    )""")
    suspend fun insertInvoice(
        money: String, date: String, createTime: String, remark: String,
        type: String, invoice: String, randomNum: String, eInvoiceJson: String,
        sellerName: String, period: String, sellerBan: String, raw: String,
        carrierId2: String, carrierType: String,
        isNew: Boolean?, point: String, sellerParentNickName: String
    ): Long

    // Insert or ignore
    suspend fun insertInvoiceValues(
        money: String, date: String, createTime: String, remark: String,
        type: String, invoice: String, randomNum: String, eInvoiceJson: String,
        sellerName: String, period: String, sellerBan: String, raw: String,
        carrierId2: String, carrierType: String, isNew: Boolean, point: String, sellerParentNickName: String
    ): Long {
        // Returns -1 without inserting when the number already exists in that period, matching the
        // value insertAndGetId gives for a skipped row.
        return if (existsInPeriod(invoice, period)) {
            -1L
        } else {
            insertInvoice(money, date, createTime, remark, type, invoice, randomNum, eInvoiceJson, sellerName, period, sellerBan, raw, carrierId2, carrierType, isNew, point, sellerParentNickName)
        }
    }

    // Insert entity
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: InvoiceEntity)

    // Insert list
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entities: List<InvoiceEntity>)

    // Delete all
    @Query("DELETE FROM invoice")
    suspend fun deleteAll(): Int

    // Count
    @Query("SELECT COUNT(*) FROM invoice")
    suspend fun countInvoices(): Int

    // Update entity
    @Update
    suspend fun update(invoiceEntity: InvoiceEntity)

    @Update
    suspend fun updateAll(invoiceEntities: List<InvoiceEntity>)

    // update method
    @Query("UPDATE invoice SET money = :newMoney, date = :newDate, remark = :newRemark, randomNum = :newRandomNum, eInvoiceJson = :newEInvoiceJson, sellerName = :newSellerName, sellerBan = :newSellerBan, raw = :newRaw, point = :newPoint, sellerParentNickName = :newSellerParentNickName WHERE invoice = :invoice AND period = :period")
    suspend fun updateDetails(newMoney: String, newDate: String, newRemark: String, newRandomNum: String, newEInvoiceJson: String, newSellerName: String, newSellerBan: String, newRaw: String, newPoint: String, invoice: String, period: String, newSellerParentNickName: String): Int

    @Query("UPDATE invoice SET sellerParentNickName = :newSellerParentNickName WHERE invoice = :invoice AND period = :period")
    suspend fun updateSellerParentNickName(invoice: String, period: String, newSellerParentNickName: String): Int

    @Query("UPDATE invoice SET sellerName = :newSellerName, point = :newPoint WHERE invoice = :invoice AND period = :period")
    suspend fun updateSellerAndPoint(newSellerName: String, newPoint: String, invoice: String, period: String): Int

    @Query("UPDATE invoice SET eInvoiceJson = :newEInvoiceJson WHERE invoice = :invoice AND period = :period")
    suspend fun updateEInvoiceJson(newEInvoiceJson: String, invoice: String, period: String): Int

    /**
     * Filters by number only, so every period holding this number gets the same values.
     */
    @Query("UPDATE invoice SET money = :newMoney, date = :newDate, createTime = :newCreateTime, remark = :newRemark, type = :newType, randomNum = :newRandomNum, eInvoiceJson = :newEInvoiceJson, sellerName = :newSellerName, sellerBan = :newSellerBan, raw = :newRaw, point = :newPoint, carrierId2 = :newCarrierId2, carrierType = :newCarrierType, sellerParentNickName = :newSellerParentNickName WHERE invoice = :invoice")
    suspend fun updateAllFields(newMoney: String, newDate: String, newCreateTime: String, newRemark: String, newType: String, newRandomNum: String, newEInvoiceJson: String, newSellerName: String, newSellerBan: String, newRaw: String, newPoint: String, newCarrierId2: String, newCarrierType: String, invoice: String, newSellerParentNickName: String): Int

    /**
     * Renames the number in every period that has it.
     */
    @Query("UPDATE invoice SET invoice = :newInvoice WHERE invoice = :invoice")
    suspend fun updateInvoiceNumber(newInvoice: String, invoice: String): Int

    /**
     * Afterwards getIdByInvoice and existsInPeriod find the row only under newPeriod.
     */
    @Query("UPDATE invoice SET period = :newPeriod WHERE invoice = :invoice AND period = :period")
    suspend fun updatePeriod(newPeriod: String, invoice: String, period: String): Int

    @Query("UPDATE invoice SET isNew = :isNew WHERE invoice = :invoice AND period = :period")
    suspend fun updateNewStatus(isNew: Boolean, invoice: String, period: String): Int

    // Upsert logic
    suspend fun upsert(invoiceEntities: List<InvoiceEntity>) {
        // Each entity is handled on its own: one lookup, then one update or insert.
        invoiceEntities.forEach { item ->
            val no = item.invoice ?: ""
            // A null number or period is looked up as an empty string.
            val period = item.period ?: ""
            val existingId = getIdByInvoice(no, period)
            if (existingId != null) {
                // Reusing the stored id makes @Update overwrite that row; isNew is set to "0" on
                // every update path.
                update(item.copy(id = existingId, isNew = "0"))
            } else {
                insertAndGetId(item)
            }
        }
    }

    // Additional queries
    @Query("SELECT DISTINCT period FROM invoice ORDER BY period ASC")
    suspend fun getAllPeriods(): List<String>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM invoice WHERE invoice = :invoice AND period = :period LIMIT 1")
    suspend fun getByInvoiceAndPeriod(invoice: String, period: String): InvoiceEntity?

    @Query("SELECT invoiceId FROM invoice WHERE invoice = :invoice AND period = :period ORDER BY invoiceId ASC LIMIT 1")
    suspend fun getIdByInvoice(invoice: String, period: String): Long?

    @Query("SELECT * FROM invoice WHERE period = :period ")
    suspend fun getPeriodInvoices(period: String): List<InvoiceEntity>

    /**
     * One row per type, with its smallest invoiceId and isNew. carrierId2 and carrierType are not
     * aggregated, so SQLite takes them from one row in each type group.
     */
    @Query("SELECT MIN(invoiceId) as invoiceId, carrierId2, carrierType, type, MIN(isNew) as isNew FROM invoice GROUP BY type ORDER BY invoiceId DESC")
    suspend fun getCarriers(): List<InvoiceAsPrintedEInvoiceSyncSchemaResource>

    /**
     * Matches the number in any period.
     */
    @Query("SELECT * FROM invoice WHERE invoice = :invoiceNum LIMIT 1")
    fun observeInvoice(invoiceNum: String): Flow<InvoiceEntity?>

    // Falls back to the latest period when no period is given
    @Query("SELECT * FROM invoice WHERE period = COALESCE(:period, (SELECT MAX(period) FROM invoice)) ORDER BY date DESC")
    suspend fun getInvoicesOfPeriod(period: String?): List<InvoiceEntity>

    /**
     * Matches the text in the number or remark, not in date. When orderByTimes is true, rows sort
     * by createTime, otherwise by date; both sort newest first as text.
     */
    @Query("SELECT * FROM invoice WHERE invoice LIKE '%' || :monthString || '%' OR remark LIKE '%' || :monthString || '%' ORDER BY CASE WHEN :orderByTimes THEN createTime ELSE date END DESC")
    suspend fun getMonthlyRecords(monthString: String, orderByTimes: Boolean): List<InvoiceAsHotspotAnalyticsChartItemResource>

    /**
     * Casting to INTEGER drops fractions, so "1,250.5" sums as 1250. Groups by sellerName alone,
     * so the same name under different seller IDs forms one row.
     */
    @Query("""
        SELECT sellerName,
               COUNT(*) as count,
               SUM(CAST(REPLACE(money, ',', '') AS INTEGER)) as totalMoney
        FROM invoice 
        WHERE date LIKE :monthString || '%' 
        GROUP BY sellerName 
        ORDER BY count DESC
    """)
    suspend fun getMonthlyTotals(monthString: String): List<InvoiceAsTimeAnalyticsDetailItemResource>

    /**
     * Date must start with monthString, while remark may contain it anywhere.
     */
    @Query("SELECT * FROM invoice WHERE date LIKE :monthString || '%' OR remark LIKE '%' || :monthString || '%' ORDER BY date DESC")
    suspend fun getInvoicesByMonth(monthString: String): List<InvoiceEntity>

    @Query("SELECT * FROM invoice WHERE date LIKE :dateString || '%' OR remark LIKE '%' || :dateString || '%' ORDER BY date DESC")
    suspend fun getInvoicesByDate(dateString: String): List<InvoiceEntity>

    /**
     * Seller name must match exactly; date is matched by prefix.
     */
    @Query("SELECT * FROM invoice WHERE sellerName = :sellerName AND date LIKE :monthString || '%' ORDER BY date DESC")
    suspend fun getInvoicesBySellerAndMonth(sellerName: String, monthString: String): List<InvoiceEntity>
}

/*
 * Declares the storage contract for invoice Items: reads by month, date, period, seller or invoice
 * number, monthly carrier and seller summaries, bulk saving, per-invoice edits and a full local
 * wipe. Every call aimed at one invoice takes the invoice number together with its period, so that
 * pair acts as the key.
 */
package money.com.invoicemanager.model

import carrier.CarrierSummary
import carrier.TitleSummary
import money.com.invoicemanager.bean.Item

interface InvoiceDao2 {

    fun findCarrierSummaries(monthString: String): List<CarrierSummary>

    fun findInvoiceTimes(monthString: String, orderByTimes: Boolean): List<TitleSummary>

    fun updatePeriod(invoice: String, period: String, period_replacement: String): Boolean

    fun findInvoicesByDate(dateString: String): List<Item>

    fun findWinningInvoices(period: String): List<Item>

    fun findUnclaimedInvoices(period: String): List<Item>

    fun saveInvoices(invoices: List<Item>)

    fun updateInvoiceSeller(invoice: String, period: String, sellerName: String, point: String): Boolean

    fun saveSellerParentNickname(invoice: String, period: String, newSellerParentNickName: String): Boolean

    fun saveInvoiceDetail(invoice: String, period: String, json: String): Boolean

    fun deleteInvoice(invoice: String, period: String): Boolean

    fun countInvoices(period: String): Int

    fun findInvoicesByPeriod(period: String): List<Item>

    /**
     * Returns a non-null Item, so an implementation has to produce some Item even when nothing
     * matches the invoice and period.
     */
    fun findInvoice(invoice: String, period: String): Item

    fun findInvoicesBySellerAndMonth(sellerName: String, monthString: String): List<Item>

    fun findInvoicesByMonth(monthString: String): List<Item>

    fun clearLocalData(): Boolean
}

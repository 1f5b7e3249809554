/*
 * Adapts a coroutine-based invoice repository to the blocking InvoiceDao2 interface, turning
 * stored invoice records into Item, CarrierSummary and TitleSummary values. Each method wraps one
 * suspend call in runBlocking, so the calling thread waits until the repository answers. Every
 * call returns a Result, and a failure or a null value becomes a fallback: false, 0, an empty list
 * or an empty Item. Some Item lists then go through sortItems, which reorders items of type "9" or
 * "0" on the same date by invoice time.
 */
package money.com.invoicemanager.model

import carrier.CarrierSummary
import carrier.TitleSummary
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository

class ItemRepository(
    internal val invoiceRepository: InvoiceRepository
) : InvoiceDao2 {

    /**
     * The repository takes the new values first and the invoice key after them, so the arguments
     * are passed in a different order than this method receives them.
     */
    override fun updateInvoiceSeller(invoice: String, period: String, sellerName: String, point: String): Boolean {
        return runBlocking {
            val r = invoiceRepository.updateSellerAndPoint(sellerName, point, invoice, period)

            if (r.isSuccess) {
                r.getOrNull()
                "updateSellerName $invoice, $sellerName, $point"
            }

            r.exceptionOrNull()?.let { e ->
                "updateSellerName $e"
            }

            // A failed Result and a successful null both come out as false, so the caller cannot
            // tell an error from an unchanged row.
            r.getOrNull() ?: false
        }
    }

    override fun clearLocalData(): Boolean {
        return runBlocking {
            val r = invoiceRepository.clearAll()

            r.getOrNull() ?: false
        }
    }

    /**
     * The JSON comes first in the repository call and the invoice and period after it.
     */
    override fun saveInvoiceDetail(invoice: String, period: String, json: String) : Boolean {
        return runBlocking {
            val r = invoiceRepository.updateEInvoiceJson(json, invoice, period)

            if (r.isSuccess) {
                r.getOrNull()
                "updateJson $invoice, $period, $json"
            }

            r.exceptionOrNull()?.let { e ->
                "updateJson $e"
            }

            r.getOrNull() ?: false
        }
    }

    /**
     * A missing invoice or a failed lookup gives a default Item() rather than null, so callers
     * must check its fields to see that nothing was found.
     */
    override fun findInvoice(invoice: String, period: String): Item {
        return runBlocking {
            val r = invoiceRepository.findInvoice(invoice, period)

            r.getOrNull()?.toItem() ?: Item()
        }
    }

    override fun findInvoicesByMonth(monthString: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.getInvoicesByMonth(monthString)
            r.exceptionOrNull()?.let { e ->
                "getInvByMonth $e"
            }
            (r.getOrNull() ?: listOf()).map { it.toItem() }.toMutableList().sortItems(true)
        }
    }

    override fun saveSellerParentNickname(invoice: String, period: String, newSellerParentNickName: String): Boolean {
        return runBlocking {
            val r = invoiceRepository.updateSellerParentNickName(invoice, period, newSellerParentNickName)

            r.getOrNull() ?: false
        }
    }

    override fun findInvoicesByDate(dateString: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.getInvoicesByDate(dateString)

            (r.getOrNull() ?: listOf()).map { it.toItem() }.toMutableList().sortItems(false)
        }
    }

    override fun deleteInvoice(invoice: String, period: String): Boolean {
        return runBlocking {
            val r = invoiceRepository.deleteInvoice(invoice, period)

            r.getOrNull() ?: false
        }
    }

    /**
     * A failed count returns 0, the same value as a period with no invoices.
     */
    override fun countInvoices(period: String): Int {
        return runBlocking {
            val r = invoiceRepository.countByPeriod(period)

            r.getOrNull() ?: 0
        }
    }

    override fun findInvoicesBySellerAndMonth(sellerName: String, monthString: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.getInvoicesBySellerAndMonth(sellerName, monthString)

            (r.getOrNull() ?: listOf()).map { it.toItem() }.toMutableList().sortItems(false)
        }
    }

    /**
     * These summaries keep the order the repository returns, because no sorting is applied.
     */
    override fun findCarrierSummaries(monthString: String): List<CarrierSummary> {
        return runBlocking {
            val r = invoiceRepository.getMonthlyStats(monthString)

            (r.getOrNull() ?: listOf()).map { it.toCarrierSummary() }
        }
    }

    override fun findInvoiceTimes(monthString: String, orderByTimes: Boolean): List<TitleSummary> {
        return runBlocking {
            val r = invoiceRepository.getWeeklyRanking(monthString, orderByTimes)

            (r.getOrNull() ?: listOf()).map { it.toTimesSummary() }
        }
    }

    override fun findWinningInvoices(period: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.getPeriodInvoices(period)
            (r.getOrNull() ?: listOf()).map { it.toItem() }.toMutableList().sortItems(true)
        }
    }

    /**
     * period_replacement is the new value, and invoice plus the current period find the row.
     */
    override fun updatePeriod(invoice: String, period: String, period_replacement: String): Boolean {
        return runBlocking {
            val r = invoiceRepository.updateInvoicePeriod(period_replacement, invoice, period)

            if (r.isSuccess) {
                r.getOrNull()
                "updatePeriod $invoice, $period, $period_replacement"
            }

            r.exceptionOrNull()?.let { e ->
                "updatePeriod $e"
            }

            r.getOrNull() ?: false
        }
    }

    override fun findInvoicesByPeriod(period: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.loadInvoicesForPeriod(period)
            if (r.isSuccess) {
                r.getOrNull()
                "getInvByPeriod $period"
            }
            r.exceptionOrNull()?.let { e ->
                "getInvByPeriod $e"
            }
            (r.getOrNull() ?: listOf()).map { it.toItem() }.toMutableList().sortItems(true)
        }
    }

    /**
     * Unlike the other Item lists, this one is not passed through sortItems.
     */
    override fun findUnclaimedInvoices(period: String): List<Item> {
        return runBlocking {
            val r = invoiceRepository.getInvoiceListByPeriod(period)
            (r.getOrNull() ?: listOf()).map { it.toItem() }
        }
    }

    override fun saveInvoices(invoices: List<Item>) {
        // The caller waits until updateAllType finishes, because it runs inside runBlocking with
        // this repository as the receiver.
        runBlocking { this@ItemRepository.updateAllType(invoices) }
    }

    // Swaps items of type "9" or "0" that share a date so they follow invoice time in the requested direction.
    private fun MutableList<Item>.sortItems(isDESC: Boolean) : MutableList<Item> {
        // Holds the list length, which is read again before each inner pass. Swaps do not change
        // the length.
        var size = size

        // Starting at 1 means index 0 is never the head item, though it is still compared as ii.
        for (i in 1 until size) {
            var itemHead = get(i)

            if (itemHead.type == "9" || itemHead.type == "0") {
                size = this.size

                for (ii in 0 until size) {
                    val item = get(ii)

                    // When isDESC is true, a head time of 100 against an item time of 50 on the
                    // same date gives true == true, so the two swap. When isDESC is false, the
                    // pair swaps only when the head time is lower.
                    if ((item.type == "9" || item.type == "0") && itemHead.date == item.date && (itemHead.getInvoiceTimeSeconds() > item.getInvoiceTimeSeconds()) == isDESC) {
                        // Items with equal times are left in place, so ties never swap.
                        if (itemHead.getInvoiceTimeSeconds() != item.getInvoiceTimeSeconds()) {
                            // Reads the element now at i, which can differ from the head used in
                            // the comparison once an earlier swap in this pass has moved it to
                            // another index.
                            itemHead = get(i)
                            this[i] = this[ii]
                            this[ii] = itemHead
                        }
                    }
                }
            }
        }
        return this
    }
}

/*
 * Reports whether an invoice with the item's number and period is stored; a failed lookup counts
 * as absent.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

internal suspend fun ItemRepository.isInvoiceExist(item: Item): Boolean {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.findInvoice(item.invoice, item.period).getOrNull() != null
}

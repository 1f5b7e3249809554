/*
 * Returns the invoices from getAllInvoices as Item objects, or an empty list on failure.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

internal suspend fun ItemRepository.invShouldGetPoint(): List<Item> {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.getAllInvoices().getOrDefault(emptyList()).map { it.toItem() }
}

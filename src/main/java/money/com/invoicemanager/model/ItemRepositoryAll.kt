/*
 * Returns the local invoices as Item objects, or an empty list when the lookup fails.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

internal suspend fun ItemRepository.all(): List<Item> {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.getLocalInvoices().getOrDefault(emptyList()).map { it.toItem() }
}

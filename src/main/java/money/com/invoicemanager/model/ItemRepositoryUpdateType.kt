/*
 * Writes the type argument rather than item.type, keyed by item's invoice and period; failure
 * returns false.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

suspend fun ItemRepository.updateType(type: String, item: Item): Boolean {
    return invoiceRepository.updateInvoiceType(type, item.invoice, item.period).onSuccess {
        "updateType ${item.invoice}, $type"
    }.getOrDefault(false)
}

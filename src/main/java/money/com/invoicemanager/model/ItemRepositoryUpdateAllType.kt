/*
 * Saves each item's type, keyed by its invoice and period, in list order.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

/**
 * Failures are not collected, and nothing is returned.
 */
suspend fun ItemRepository.updateAllType(items: List<Item>) = items.forEach { item ->
    invoiceRepository.updateInvoiceType(item.type, item.invoice, item.period).onSuccess {
        "updateType ${item.invoice}, ${item.type}"
    }
}

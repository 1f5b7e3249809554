/*
 * Copies the description, quantity and unit price from a detail row into an InvoiceItem.
 */
package money.com.invoicemanager.core.data.model

fun EInvoiceJson.Detail.toInvoiceItem() = InvoiceItem(
    name = description,
    count = quantity,
    price = unitPrice
)

package money.com.invoicemanager.feature.invoice.presentation

import invoice2.InvoiceCellItem

// Item key for itemsIndexed: the key function applied to the item at the given index
internal class InvoiceListItemKeyLambda(
    private val key: (Int, InvoiceCellItem) -> Any,
    private val items: List<InvoiceCellItem>
) : Function1<Int, Any> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int) = key(index, items[index])
}

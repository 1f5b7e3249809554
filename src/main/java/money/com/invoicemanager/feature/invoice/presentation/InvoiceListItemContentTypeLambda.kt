package money.com.invoicemanager.feature.invoice.presentation

import invoice2.InvoiceCellItem

// Content type for itemsIndexed: every item has none
internal class InvoiceListItemContentTypeLambda(
    private val items: List<InvoiceCellItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read only for its bounds check; the value is discarded.
        items[index]
        return null
    }
}

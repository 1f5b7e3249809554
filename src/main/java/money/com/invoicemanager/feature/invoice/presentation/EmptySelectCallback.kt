package money.com.invoicemanager.feature.invoice.presentation

import invoice2.InvoiceCellItem

/**
 * Singleton callback taking an index and an invoice cell item, ignoring both.
 */
internal object EmptySelectCallback : (Int, InvoiceCellItem) -> Unit {
    override fun invoke(it: Int, itemData: InvoiceCellItem) {
    }
}

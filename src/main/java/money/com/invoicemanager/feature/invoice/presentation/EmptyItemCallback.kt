/*
 * Shared singleton callback that takes an invoice cell item and ignores it.
 */
package money.com.invoicemanager.feature.invoice.presentation

import invoice2.InvoiceCellItem

internal object EmptyItemCallback : (InvoiceCellItem) -> Unit {
    override fun invoke(it: InvoiceCellItem) {

    }
}

/*
 * A sealed set of invoice list actions; Reload wraps an InvoiceListQuery and is compared by value.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import invoice2.InvoiceListQuery

sealed class InvoiceListAction {

    data class Reload(
        val query: InvoiceListQuery,
    ) : InvoiceListAction() {}
}

/*
 * Registers how Koin builds the invoice list view model.
 */
package money.com.invoicemanager.feature.invoice.presentation

import money.com.invoicemanager.feature.invoice.presentation.viewmodel.InvoiceListViewModel
import org.koin.dsl.module

val invoicePresentationModule = module {

    // factory builds a new InvoiceListViewModel on every request, and each of the five get() calls
    // resolves one constructor argument by its type.
    factory<InvoiceListViewModel> {
        InvoiceListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

}

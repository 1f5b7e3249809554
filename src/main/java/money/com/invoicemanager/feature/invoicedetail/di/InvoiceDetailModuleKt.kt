/*
 * Registers a Koin view-model factory that builds InvoiceDetailViewModel from four repositories
 * resolved from the container.
 */
package money.com.invoicemanager.feature.invoicedetail.di

import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.invoicedetail.InvoiceDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val invoiceDetailModule = module {
    viewModel {
        // Arguments are passed by position, so their order must match the constructor, and each
        // repository must have a binding.
        InvoiceDetailViewModel(
            get<GiftCardRepository>(),
            get<InvoiceRepository>(),
            get<PrefsRepository>(),
            get<UserDataRepository>()
        )
    }
}

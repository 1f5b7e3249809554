/*
 * A Koin module that supplies ScanViewModel, built from the Android application and three
 * dependencies resolved from the Koin graph.
 */
package money.com.invoicemanager.feature.scan.di

import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.feature.scan.ScanViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val scanModule = module {
    // Koin's get throws when the ViewModel is created if the InvoiceReportGenerator,
    // InvoiceRepository or PrefsRepository has no registered definition.
    viewModel {
        ScanViewModel(
            androidApplication(),
            invoicePrizeMatcher = get<InvoiceReportGenerator>(),
            invoiceRepository = get<InvoiceRepository>(),
            prefsRepository = get<PrefsRepository>()
        )
    }
}

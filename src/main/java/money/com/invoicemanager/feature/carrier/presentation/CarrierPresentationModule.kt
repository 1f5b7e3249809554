/*
 * Registers CarrierManagementViewModel with Koin, passing the Android application and three more
 * dependencies that Koin resolves by type.
 */
package money.com.invoicemanager.feature.carrier.presentation

import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val carrierPresentationModule = module {
    viewModel {
        CarrierManagementViewModel(androidApplication(), get(), get(), get())
    }
}

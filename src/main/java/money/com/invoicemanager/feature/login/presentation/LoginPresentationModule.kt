/*
 * Registers a Koin factory for NewLoginViewModel, passing the application context and three
 * dependencies that Koin resolves by type.
 */
package money.com.invoicemanager.feature.login.presentation

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginPresentationModule = module {
    viewModel {
        NewLoginViewModel(
            androidContext(),
            get(),
            get(),
            get()
        )
    }
}

/*
 * Registers a Koin factory that builds a new CylaRioViewModel from three injected dependencies on
 * each request.
 */
package money.com.invoicemanager.feature.cylario.di

import money.com.invoicemanager.feature.cylario.CylaRioViewModel
import org.koin.dsl.module

val cylaRioModule = module {
    factory { CylaRioViewModel(get(), get(), get()) }
}

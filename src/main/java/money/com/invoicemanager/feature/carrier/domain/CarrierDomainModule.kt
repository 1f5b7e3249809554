/*
 * Registers one shared UserCarriersUseCase in Koin. It is built from the Android context, the
 * InvoiceRepository that Koin resolves, and the IO dispatcher.
 */
package money.com.invoicemanager.feature.carrier.domain

import kotlinx.coroutines.Dispatchers
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.feature.carrier.domain.usecase.UserCarriersUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val carrierDomainModule = module {

    // 应用场景
    single {
        UserCarriersUseCase(androidContext(), get<InvoiceRepository>(), Dispatchers.IO)
    }

}

package featuremodules

import money.com.invoicemanager.feature.carrier.data.carrierDataModule
import money.com.invoicemanager.feature.carrier.domain.carrierDomainModule
import money.com.invoicemanager.feature.carrier.presentation.carrierPresentationModule
import money.com.invoicemanager.feature.invoice.presentation.invoicePresentationModule
import org.koin.core.module.Module

/** The main feature modules that MyApplication loads: carriers and the invoice list. */
val primaryFeatureModules: List<Module> = listOf(
    carrierDataModule,
    carrierDomainModule,
    carrierPresentationModule,
    invoicePresentationModule,
)

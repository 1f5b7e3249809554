/*
 * Collects the hot map feature's data, domain and presentation Koin modules into a single list, in
 * that order.
 */
package app.hotmap

import org.koin.core.module.Module
import money.com.invoicemanager.feature.hotmap.data.hotMapDataModule
import money.com.invoicemanager.feature.hotmap.domain.hotMapDomainModule
import money.com.invoicemanager.feature.hotmap.presentation.hotMapPresentationModule

val hotMapModules = listOf<Module>(
    hotMapDataModule,
    hotMapDomainModule,
    hotMapPresentationModule
)

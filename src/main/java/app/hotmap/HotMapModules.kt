package app.hotmap

import um.a_2
import money.com.invoicemanager.feature.hotmap.data.getHotMapDataModule
import money.com.invoicemanager.feature.hotmap.domain.getHotMapDomainModule
import money.com.invoicemanager.feature.hotmap.presentation.getHotMapPresentationModule

/**
 * Lists the data, domain and presentation modules of the hot map as one collection.
 */
val modules = listOf<a_2>(
    getHotMapDataModule(),
    getHotMapDomainModule(),
    getHotMapPresentationModule()
)

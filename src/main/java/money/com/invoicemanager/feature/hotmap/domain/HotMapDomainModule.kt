/*
 * Registers the hot-map use cases as Koin singletons. Each one gets the Android application
 * context plus a repository that Koin resolves by type.
 */
package money.com.invoicemanager.feature.hotmap.domain

import money.com.invoicemanager.feature.hotmap.domain.usecase.GetNearbyHotItemsUseCase
import money.com.invoicemanager.feature.hotmap.domain.usecase.GetNearbyHotTopicUseCase
import money.com.invoicemanager.feature.hotmap.domain.usecase.GetShopItemsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * With createdAtStart = false, each use case is built on its first injection, so a missing
 * repository definition fails only at that point.
 */
val hotMapDomainModule = module(createdAtStart = false) {
  single {
    GetNearbyHotItemsUseCase(
      context = androidContext(),
      hotMapRepository = get()
    )
  }
  single {
    GetShopItemsUseCase(
      context = androidContext(),
      repository = get()
    )
  }
  single {
    GetNearbyHotTopicUseCase(
      context = androidContext(),
      repository = get()
    )
  }
}

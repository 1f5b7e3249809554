/*
 * Registers a Koin factory, so each injection builds a new PrizeMatcherViewModel from two resolved
 * dependencies.
 */
package money.com.invoicemanager.feature.prizematcher.di

import money.com.invoicemanager.feature.prizematcher.PrizeMatcherViewModel
import org.koin.dsl.module

val prizeMatcherModule = module {
    factory { PrizeMatcherViewModel(get(), get()) }
}

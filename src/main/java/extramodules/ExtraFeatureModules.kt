package extramodules

import money.com.invoicemanager.feature.prizematcher.di.prizeMatcherModule
import money.com.invoicemanager.feature.scan.di.scanModule
import org.koin.core.module.Module

/** The further feature modules that MyApplication loads: prize matching and scanning. */
val extraFeatureModules: List<Module> = listOf(
    prizeMatcherModule,
    scanModule,
)

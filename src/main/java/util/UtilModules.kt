package util

import org.koin.core.module.Module

/**
 * The util modules that money.com.invoicemanager.di.modules loads. The util bindings (intents, deep
 * links, prize helpers, location, monitors) are declared in appModule and the core data modules,
 * so this list has no module of its own.
 */
val utilModules: List<Module> = listOf()

/*
 * Gathers the Koin module lists of the widget, login, util and hot-map features into one flat
 * list, keeping their order.
 */
package money.com.invoicemanager.di

import app.hotmap.hotMapModules
import app.login.analytics.loginModules
import money.com.invoicemanager.feature.widget.featureAppWidgetModules
import org.koin.core.module.Module
import util.utilModules

val modules: List<Module> = listOf(
    featureAppWidgetModules,
    loginModules,
    utilModules,
    hotMapModules
).flatten()

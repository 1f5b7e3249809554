/*
 * Puts the login presentation module into a single-element list of login modules.
 */
package app.login.analytics

import money.com.invoicemanager.feature.login.presentation.loginPresentationModule

val loginModules = listOf(loginPresentationModule)

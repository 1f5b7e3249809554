/*
 * Registers navigation singletons in a Koin module: seven AppNavigator variants, a link type
 * parser and provider, a navigator factory holding the Koin container, and a DeepLinkHandler built
 * from that factory and parser.
 */
package money.com.invoicemanager.di

import money.com.invoicemanager.AppLinkTypeParser
import money.com.invoicemanager.AppLinkTypeProvider
import money.com.invoicemanager.AppNavigator
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.navigation.KoinNavigatorFactory
import money.com.invoicemanager.core.navigation.LinkTypeParser
import money.com.invoicemanager.core.navigation.LinkTypeProvider
import money.com.invoicemanager.core.navigation.NavigatorFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val navigationModule = module {
    // Each navigator takes the Android context plus one more dependency that Koin resolves by type
    // when the singleton is first created.
    single { AppNavigator.Main(androidContext(), get()) }
    single { AppNavigator.CylaRio(androidContext(), get()) }
    single { AppNavigator.BindBank(androidContext(), get()) }
    single { AppNavigator.TaskBoard(androidContext(), get()) }
    single { AppNavigator.Notification(androidContext(), get()) }
    single { AppNavigator.WebView(androidContext(), get()) }
    single { AppNavigator.ExternalLink(androidContext(), get()) }

    single<LinkTypeParser> { AppLinkTypeParser() }
    single<LinkTypeProvider> { AppLinkTypeProvider() }

    single<NavigatorFactory> {
        KoinNavigatorFactory(getKoin())
    }

    // Both arguments are resolved by type, so this handler relies on the NavigatorFactory and
    // LinkTypeParser bindings above staying registered.
    single<DeepLinkHandler> {
        DeepLinkHandler(
            navigatorFactory = get(),
            linkTypeParser = get(),
        )
    }
}

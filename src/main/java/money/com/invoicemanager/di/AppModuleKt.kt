/*
 * Registers the app's Koin bindings, mostly singletons, for preferences, location, intents,
 * barcodes, deep links, tutorial sessions and prize helpers. Each single is built on its first
 * request and then reused, while the two factories build a new object on every request. Bindings
 * fetched with get() but not declared here, such as CloudApiRepository or InvoiceRepository, must
 * be registered in the same Koin context before they are first requested, or that resolution
 * throws.
 */
package money.com.invoicemanager.di

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import appcontext.AppContextHolder
import com.google.android.gms.location.LocationServices
import prefs.AppPreferences
import prefs.PreferenceStore
import money.com.invoicemanager.base.domain.BarcodeImageFactoryImpl
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.login.LoginRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.BarcodeGenerator
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.data.util.LoginStateRepository
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.core.designsystem.IMCompositionLocal
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.core.ui.tutorialsession.LocalTutorialSessionManager
import money.com.invoicemanager.core.ui.tutorialsession.TutorialSessionManager
import money.com.invoicemanager.core.ui.tutorialsession.TutorialSessionManagerImpl
import money.com.invoicemanager.data.monitor.AppReviewMonitor
import money.com.invoicemanager.data.monitor.NetworkSyncCloudInvoiceMonitor
import money.com.invoicemanager.data.util.DeepLinkSource
import money.com.invoicemanager.data.util.AppsFlyerDeepLinkManager
import money.com.invoicemanager.data.util.IntentFactoryImpl
import money.com.invoicemanager.data.util.LocationManagerImpl
import money.com.invoicemanager.data.util.PeriodCacheChecker
import money.com.invoicemanager.data.util.PrizeHelperKtImpl
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.model.InvoiceDao2
import money.com.invoicemanager.model.ItemRepository
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.repository.NetworkInvoiceRepository
import money.com.invoicemanager.model.usecase.ForumArticleUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    // The preferences file is named after the class's simple name, so renaming AppPreferences
    // makes it read a different, empty file.
    single<AppPreferences> {
        AppPreferences(
            sharedPreferences = androidContext().getSharedPreferences(
                AppPreferences::class.java.getSimpleName(),
                Context.MODE_PRIVATE,
            ),
        )
    }
    // Any request for SyncStatusRepository receives a LocationManagerImpl that holds the fused
    // location client from Google Play services.
    single<SyncStatusRepository> {
        LocationManagerImpl(
            androidContext(),
            LocationServices.getFusedLocationProviderClient(androidContext()),
        )
    }
    // A different simple name gives this store its own private preferences file, so it never
    // shares keys with AppPreferences.
    single {
        PreferenceStore(
            sharedPreferences = androidContext().getSharedPreferences(
                PreferenceStore::class.java.simpleName,
                Context.MODE_PRIVATE,
            )
        )
    }
    single { NetworkInvoiceRepository(androidContext(), get<CloudApiRepository>()) }
    // androidApplication() throws if the context given to Koin at startup is not an Application.
    single {
        ForumArticleHelper(
            androidApplication(),
            get<UserInfoUseCase>(),
            get<ForumArticleUseCase>(),
        )
    }
    single { AppContextHolder(androidContext()) }
    single<IntentFactory> { IntentFactoryImpl(androidContext(), get<UserDataRepository>()) }
    // Callers that ask for InvoiceDao2 receive an ItemRepository built around the single
    // InvoiceRepository.
    single<InvoiceDao2> { ItemRepository(get<InvoiceRepository>()) }
    single<LoginStateRepository> { NetworkSyncCloudInvoiceMonitor(get<LoginRepository>()) }
    single<SessionController> { AppReviewMonitor(get<PrefsRepository>()) }

    // get() inside provideValues runs on every call during composition, not when this single is
    // created. Both targets are singles, so each call provides the same instances to
    // LocalTutorialSessionManager and LocalIntentRouter.
    single<IMCompositionLocal> {
        object : IMCompositionLocal {
            @Composable
            override fun provideValues(): Array<ProvidedValue<*>> = arrayOf(
                LocalTutorialSessionManager.provides(get<TutorialSessionManager>()),
                LocalIntentRouter.provides(get<IntentFactory>())
            )
        }
    }
    // As a single, the manager seen through LocalTutorialSessionManager is the same object that
    // code injecting TutorialSessionManager directly receives.
    single<TutorialSessionManager> { TutorialSessionManagerImpl() }
    single<BarcodeGenerator> { BarcodeImageFactoryImpl() }
    single<DeepLinkSource> { AppsFlyerDeepLinkManager() }
    // These are factories, so every injection builds a new PrizeHelperKtImpl. A
    // PeriodCacheChecker and an InvoiceReportGenerator never share one instance.
    factory<PeriodCacheChecker> { PrizeHelperKtImpl(androidContext(), get<InvoicePrizeRepository>()) }
    // Both factories pass the same application context and the current InvoicePrizeRepository
    // instance.
    factory<InvoiceReportGenerator> { PrizeHelperKtImpl(androidContext(), get<InvoicePrizeRepository>()) }
}

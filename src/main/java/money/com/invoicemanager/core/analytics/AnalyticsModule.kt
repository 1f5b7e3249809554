/*
 * Koin module that provides one shared AnalyticsTracker, built as a FirebaseAppsFlyerTracker. It
 * receives the Android context plus the Firebase Analytics and AppsFlyer instances, which are
 * resolved from the singletons declared below.
 */
package money.com.invoicemanager.core.analytics

import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val analyticsModule: Module =
    module {
        single<AnalyticsTracker> {
            FirebaseAppsFlyerTracker(
                appContext = androidContext(),
                appsFlyerLib = get(),
                firebaseAnalytics = get(),
            )
        }
        single { Firebase.analytics }
        single { AppsFlyerLib.getInstance() }
    }

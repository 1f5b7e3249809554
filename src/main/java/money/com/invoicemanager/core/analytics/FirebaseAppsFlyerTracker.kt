/*
 * Sends each event to three destinations with the same name and parameters: Firebase Analytics,
 * EventTracker and AppsFlyer. Firebase receives the parameters as a Bundle, while the other two
 * receive a string map built once.
 */
package money.com.invoicemanager.core.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import tracking.EventTracker

class FirebaseAppsFlyerTracker(
    private val appContext: Context,
    private val appsFlyerLib: AppsFlyerLib,
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsTracker {

    override fun track(event: AnalyticsEvent) {

        firebaseAnalytics.logEvent(
            event.type,
            ParametersBuilder().apply {
                event.params.forEach { param ->
                    this.param(param.key, param.value)
                }
            }.bundle
        )


        // If keys repeat, the later value wins, so ("a","1"),("a","2") becomes a=2. The Bundle
        // above likewise keeps the later put.
        val afParams: Map<String, String> = event.params.associate { it.key to it.value }


        EventTracker.logEvent(event.type, afParams)

        appsFlyerLib.logEvent(appContext, event.type, afParams)
    }
}

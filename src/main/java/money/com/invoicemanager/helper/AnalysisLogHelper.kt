package money.com.invoicemanager.helper

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tracking.EventTracker

/**
 * A utility helper class for handling analytics events, including logging to Firebase Analytics
 * and a custom tracker via Koin dependency injection.
 */
object AnalysisLogHelper : KoinComponent {

    // Initialize Firebase Analytics instance
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    // Lazy injection for the custom analytics tracker using Koin
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Logs a basic event without any parameters.
     *
     * @param event The name of the event to be logged.
     */
    fun logEvent(event: String) {
        // Each event goes to three sinks in this order; an exception from an earlier one skips the
        // later ones.
        EventTracker.logEvent(event)
        firebaseAnalytics.logEvent(event, null)
        analyticsTracker.track(AnalyticsEvent(event))
    }

    /**
     * Logs an event with a single key-value parameter.
     *
     * @param event The name of the event to be logged.
     * @param key The name of the parameter.
     * @param value The value of the parameter.
     */
    fun logEventWithParam(event: String, key: String, value: String) {
        // The single pair is wrapped in a map for the two trackers that take maps, while Firebase
        // gets it through the param builder.
        val params = HashMap<String, String>()
        params[key] = value
        EventTracker.logEventWithParams(event, params)
        firebaseAnalytics.logEvent(event) {
            param(key, value)
        }
        analyticsTracker.track(AnalyticsEvent(event, params.map { AnalyticsEvent.Param(it.key, it.value) }))
    }

    /**
     * Logs an event with multiple parameters using a map.
     *
     * @param event The name of the event to be logged.
     * @param params A map of parameter key-value pairs.
     */
    fun logEventWithParams(event: String, params: Map<String, String>) {
        EventTracker.logEventWithParams(event, params)
        firebaseAnalytics.logEvent(event) {
            // Each entry becomes a Firebase string parameter; an empty map logs the event with no
            // parameters.
            params.forEach { (key, value) ->
                param(key, value)
            }
        }
        analyticsTracker.track(AnalyticsEvent(event, params.map { AnalyticsEvent.Param(it.key, it.value) }))
    }
}

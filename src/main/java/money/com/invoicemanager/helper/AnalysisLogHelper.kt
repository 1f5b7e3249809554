package money.com.invoicemanager.helper

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A utility helper class for handling analytics events, including logging to Firebase Analytics
 * and a custom tracker via Koin dependency injection.
 */
object AnalysisLogHelper : KoinComponent {

    // Lazy injection for the custom analytics tracker using Koin
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Logs a basic event without any parameters.
     *
     * @param event The name of the event to be logged.
     */
    fun logEvent(event: String) {
        // The tracker sends each event to its three sinks (Firebase, EventTracker, AppsFlyer) once.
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
        // The single pair is wrapped in a map for the tracker.
        val params = HashMap<String, String>()
        params[key] = value
        analyticsTracker.track(AnalyticsEvent(event, params.map { AnalyticsEvent.Param(it.key, it.value) }))
    }

    /**
     * Logs an event with multiple parameters using a map.
     *
     * @param event The name of the event to be logged.
     * @param params A map of parameter key-value pairs.
     */
    fun logEventWithParams(event: String, params: Map<String, String>) {
        analyticsTracker.track(AnalyticsEvent(event, params.map { AnalyticsEvent.Param(it.key, it.value) }))
    }
}

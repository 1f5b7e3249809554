/*
 * Turns a string map into AnalyticsEvent params in the map's iteration order and tracks one event
 * under the given name; an empty map tracks an event with no params.
 */
package money.com.invoicemanager.feature.widget

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal fun AnalyticsTracker.trackEvent(
    eventName: String,
    params: Map<String, String>
) {
    val eventParams = params.map { (key, value) ->
        AnalyticsEvent.Param(
            key = key,
            value = value
        )
    }
    track(
        event = AnalyticsEvent(
            type = eventName,
            params = eventParams
        )
    )
}

/*
 * Object exposed to WebView JavaScript. Its getEventLog method parses a JSON event string into
 * Event, copies it into an AnalyticsEvent and passes that to the injected tracker.
 */
package money.com.invoicemanager.core.analytics

import android.webkit.JavascriptInterface
import com.google.gson.Gson

class EventLogBridge(
    private val analyticsHelper: AnalyticsTracker,
    private val gson: Gson = Gson(),
) {
    @JavascriptInterface
    fun getEventLog(jsonData: String) {
        // Any exception while parsing or mapping, such as malformed JSON or a null parameters
        // list, is swallowed, and nothing is tracked. Errors thrown by track itself are not caught
        // here.
        runCatching {
            val eventData = gson.fromJson(jsonData, Event::class.java)
            val analyticsParams = eventData.parameters.map { param ->
                AnalyticsEvent.Param(key = param.key, value = param.value)
            }

            AnalyticsEvent(
                type = eventData.eventName,
                params = analyticsParams
            )
        }.onSuccess { analyticsEvent ->
            analyticsHelper.track(analyticsEvent)
        }
    }

    companion object
}

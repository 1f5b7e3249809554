package money.com.invoicemanager.core.analytics

import android.webkit.JavascriptInterface
import com.google.gson.Gson

class EventLogBridge(
    private val analyticsHelper: AnalyticsTracker,
    private val gson: Gson = Gson(),
) {
    /**
     * Called from page JavaScript; JSON that Gson cannot parse is silently dropped, so nothing is
     * tracked and no error reaches the page.
     */
    @JavascriptInterface
    fun getEventLog(jsonData: String) {
        runCatching { gson.fromJson(jsonData, Event::class.java) }
            .onSuccess { eventData ->
                val analyticsParams = eventData.parameters.map { param ->
                    AnalyticsEvent.Param(key = param.key, value = param.value)
                }

                analyticsHelper.track(
                    AnalyticsEvent(
                        type = eventData.eventName,
                        params = analyticsParams
                    )
                )
            }
    }

    companion object
}

// Stand-in for the Flurry analytics SDK (event tracker with an API key), which is not served here.
// It keeps the events in memory and sends nothing.
package tracking

import android.content.Context
import android.util.Log

object EventTracker {
    private var logEnabled = false
    private val events = mutableListOf<Pair<String, Map<String, *>>>()

    class Builder {
        private var log = false
        fun withLogEnabled(enabled: Boolean): Builder = apply { log = enabled }
        fun build(context: Context, apiKey: String) {
            logEnabled = log
        }
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(name, emptyMap<String, String>())

    @JvmStatic
    fun logEvent(name: String, params: Map<String, *>) {
        synchronized(events) { events += name to params }
        if (logEnabled) Log.d("EventTracker", "$name $params")
    }

    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, *>) = logEvent(name, params)
}

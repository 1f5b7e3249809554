/*
 * Exposes a JavaScript-callable switch that a WebView page uses to ask for full brightness. The
 * on/off state is published as a read-only StateFlow for collectors, and resetBrightness sets it
 * back to off.
 */
package money.com.invoicemanager.activity

import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException
import org.json.JSONObject

class BrightnessBridge {
    private val _fullBrightness = MutableStateFlow(false)
    val fullBrightness: StateFlow<Boolean> = _fullBrightness

    @JavascriptInterface
    @Throws(JSONException::class)
    fun setFullBrightness(jsonData: String) {
        val jsonObj = JSONObject(jsonData)
        val operation = jsonObj.getString("operation")
        // Only an operation of exactly "on" yields true. Any other string turns brightness off,
        // and malformed JSON or a missing key throws before the state changes.
        val value = operation == "on"
        _fullBrightness.value = value
    }

    fun resetBrightness() {
        _fullBrightness.value = false
    }
}

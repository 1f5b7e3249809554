/*
 * Holds a full-brightness flag. Web JavaScript sets it through setFullBrightness, and native code
 * observes it through the read-only fullBrightness StateFlow or clears it with
 * resetFullBrightness.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class ScreenBrightnessJavaBridge {
    private val mutableFullBrightness = MutableStateFlow(false)
    val fullBrightness: StateFlow<Boolean> = mutableFullBrightness

    @JavascriptInterface
    fun setFullBrightness(jsonData: String) {
        // Operation "on" sets true and any other value sets false; malformed JSON throws before
        // the value changes.
        mutableFullBrightness.value = JSONObject(jsonData).getString("operation") == "on"
    }

    fun resetFullBrightness() {
        mutableFullBrightness.value = false
    }

    companion object
}

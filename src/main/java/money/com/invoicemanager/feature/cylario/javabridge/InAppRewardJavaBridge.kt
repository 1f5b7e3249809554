/*
 * Exposes two JavaScript calls for an in-app reward web page. A close request runs the dismiss
 * callback. A link request is parsed into ExternalWebViewIntentData, turned into an intent by
 * IntentFactory, and started from the stored Context.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import money.com.invoicemanager.core.data.util.IntentFactory
import org.json.JSONObject

class InAppRewardJavaBridge(
    private val context: Context,
    private val router: IntentFactory,
    private val onDismissRequest: () -> Unit
) {

    private val gson = Gson()

    @JavascriptInterface
    fun backFromGcmDetail(jsonData: String) {
        // Only the exact operation value "close" dismisses; any other value does nothing.
        if (JSONObject(jsonData).getString("operation") == "close")
            onDismissRequest()
    }

    @JavascriptInterface
    fun openExternalWebView(jsonData: String) {
        // If parsing or intent creation fails, startActivity is skipped. Only a successfully built
        // intent is started, and errors thrown by startActivity itself are not caught here.
        runCatching {
            val data = gson.fromJson(jsonData, ExternalWebViewIntentData::class.java)
            router.createWebPageIntent(data.linkToTitle, data.linkTo, data.extra.readmeLink)
        }.onSuccess { intent ->
            context.startActivity(intent)
        }
    }

    companion object
}

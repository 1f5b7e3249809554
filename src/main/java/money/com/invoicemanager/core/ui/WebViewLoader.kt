package money.com.invoicemanager.core.ui

import android.content.Context
import android.net.Uri
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

/** This is the loader for the WebViews
* it set the ag and os on the url and loads that in the webView
* if no webView then nothing is loaded
*/
class WebViewLoader(val context: Context,
                    private val webView: MutableState<WebView?>) :
    FlowCollector<WebViewSource> {
    /**
     * If the holder is still empty, the source is skipped, not queued.
     */
    override suspend fun emit(value: WebViewSource) {
        when (value) {
            is WebViewSource.WebViewUrlRequest -> {
                // The headers are sent only with this GET load.
                webView.value
                    ?.loadUrl(
                        Uri.parse(value.url).
                        appendAgentAndOs( context =  context , appendAgentOsWithVersion = value.appendAgentOsWithVersion).
                        toString(),
                        value.additionalHttpHeaders
                    )
            }
            is WebViewSource.WebViewLoadRequest -> {
                val url = Uri.parse(value.url).appendAgentAndOs( context =  context , appendAgentOsWithVersion = value.appendAgentOsWithVersion).toString()
                // The body is sent as the string's UTF-8 bytes. postUrl takes no headers, so none
                // are sent.
                webView.value?.postUrl(url ,
                    value.postData.toByteArray()
                )
            }
        }
    }
}

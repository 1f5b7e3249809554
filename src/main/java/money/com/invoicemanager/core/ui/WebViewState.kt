package money.com.invoicemanager.core.ui

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/** What [IMWebView] loads: a GET of [url] with headers, or a POST of [postData] to [url]. */
sealed class WebViewSource {
    data class WebViewUrlRequest(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
        val appendAgentOsWithVersion: Boolean = true,
    ) : WebViewSource()

    data class WebViewLoadRequest(
        val url: String,
        val postData: String,
        val appendAgentOsWithVersion: Boolean = true,
    ) : WebViewSource()
}

/** Loading progress of the page shown by [IMWebView]. */
sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
}

/** An error the web view reported for [request]. */
data class WebViewError(val request: WebResourceRequest?, val error: WebResourceError)

/** State of one [IMWebView]: its content, loading progress and the errors of the current load. */
class WebViewState(source: WebViewSource) {
    var content: WebViewSource by mutableStateOf(source)
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set
    val errorsForCurrentRequest = mutableStateListOf<WebViewError>()
}

/** Holds the [WebView] that [IMWebView] created, for navigation started outside it. */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {
    var webView: WebView? = null
        private set

    /** Whether the web view has history to go back / forward to; kept up to date by the client. */
    var canGoBack: Boolean by mutableStateOf(false)
        internal set
    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal fun WebView.updateNavigator() {
        webView = this
    }

    fun reload() {
        webView?.reload()
    }

    fun navigateBack() {
        webView?.goBack()
    }

    fun navigateForward() {
        webView?.goForward()
    }

    /** Posts [postData] to [url]; [clearHistory] drops the history first. */
    fun loadUrl(url: String, postData: String, clearHistory: Boolean) {
        webView?.let {
            if (clearHistory) it.clearHistory()
            it.postUrl(url, postData.toByteArray())
        }
    }
}

/** Keeps [state] in step with the page loads of the web view. */
open class InterceptingWebViewClient : WebViewClient() {
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewNavigator
        internal set

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState = LoadingState.Loading(0f)
        state.errorsForCurrentRequest.clear()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.canGoBack = view?.canGoBack() ?: false
        navigator.canGoForward = view?.canGoForward() ?: false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (error != null) {
            state.errorsForCurrentRequest.add(WebViewError(request, error))
        }
    }
}

/** Reports the loading progress of the web view into the state given to [setupListener]. */
open class WebChromeClientListener : WebChromeClient() {
    lateinit var state: WebViewState
        private set

    fun setupListener(webViewState: WebViewState) {
        state = webViewState
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (state.loadingState is LoadingState.Finished) return
        state.loadingState = LoadingState.Loading(newProgress / 100f)
    }
}

/** Default error content of [IMWebView]: nothing is drawn over the page. */
@Composable
internal fun BoxScope.Placeholder() {
}

/** Default loading content of [IMWebView]: a progress bar along the top. */
@Composable
internal fun BoxScope.Progress(progress: Float) {
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
    )
}

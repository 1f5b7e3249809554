/*
 * Hosts an Android WebView inside Compose and drives it from a WebViewState. The
 * rememberWebViewState overloads build a WebViewSource and store it as the state's content.
 * IMWebView creates the view in the AndroidView factory and publishes it through a shared
 * MutableState holder. Once that holder is set, an effect collects state.content into
 * WebViewLoader, which adds the agent and os query parameters with appendAgentAndOs and then loads
 * the URL. The client, chrome client and overlays all read the same state.
 */
package money.com.invoicemanager.core.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import app.util.replaceQueryParameter
import app.util.versionName

import money.com.invoicemanager.core.analytics.EventLogBridge

import kotlinx.coroutines.CoroutineScope

/**
 * Shows a [WebView] for [state] with back handling and overlays for errors and loading progress.
 */
@Composable
fun IMWebView(
    state: WebViewState,
    onDismissRequest: () -> Unit ,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    enabledBackHandler: Boolean = true,
    onBack: (WebView?) -> Unit = { view ->
        view?.let {
            // By default, Back steps through the WebView's history; with no earlier page, or no
            // view yet, it calls onDismissRequest.
            if(it.canGoBack()) it.goBack() else onDismissRequest.invoke()
        } ?: onDismissRequest.invoke()
    }  ,
    onCreated: (WebView) -> Unit  = {},
    client: InterceptingWebViewClient = remember { InterceptingWebViewClient() },
    chromeClient: WebChromeClientListener = remember { WebChromeClientListener() },
    errorContent: @Composable BoxScope.() -> Unit = { Placeholder() },
    loadingContent: @Composable BoxScope.(Float) -> Unit = { Progress(it) },
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val serverContext = LocalContext.current
    // The holder itself is passed to WebViewLoader, so the loader always reads the current view;
    // the delegated var below writes into this same state.
    val webViewHolder = remember { mutableStateOf<WebView?>(null) }
    var webView by webViewHolder
    //This is to handle the back button
    BackHandler(enabledBackHandler) {
        onBack.invoke(webView)
    }
    // The view starts as null and is set in the factory, which changes the key and reruns this so
    // the navigator gets attached.
    LaunchedEffect(webView, navigator) { with(navigator) { webView?.updateNavigator() } }
    LaunchedEffect(webView, state) {
        // On first composition the view is still null, so nothing loads until the factory assigns
        // it and restarts this effect.
        if (webView == null) return@LaunchedEffect
        // loads the state's content into the webView whenever it changes
        snapshotFlow { state.content }.collect(WebViewLoader(serverContext, webViewHolder))
    }
    /** hand the current state and navigator to the client and chrome client */
    client.also {
        // These are reassigned on every recomposition, so a remembered client always sees the
        // latest state and navigator.
        it.state = state
        it.navigator = navigator
    }
    chromeClient.setupListener(webViewState = state )
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // A fixed width constraint (for example, fillMaxWidth) makes the view MATCH_PARENT.
        // Otherwise it uses WRAP_CONTENT and takes its size from its content.
        val width =
            if (constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val height =
            if (constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // The factory runs when the view is created. It exposes EventLogBridge to page scripts
        // under the name "tracking" and assigns webView, which triggers both effects above.
        AndroidView(factory = { context ->
            val view = WebView(context)
            onCreated(view)
            view.addJavascriptInterface(EventLogBridge(analyticsHelper), "tracking")
            view.layoutParams = ViewGroup.LayoutParams(width, height)
            view.webViewClient = client
            view.webChromeClient = chromeClient
            webView = view
            FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(width, height)
                addView(view)
            }
        })
        // The overlays are drawn after AndroidView in the same box, so they sit on top of the
        // page.
        if (state.errorsForCurrentRequest.isNotEmpty()) {
            errorContent()
        }
        if (state.loadingState is LoadingState.Loading) {
            val progress = (state.loadingState as LoadingState.Loading).progress
            loadingContent(progress)
        }
    }
}
/**
 * Sets the agent and os query parameters on this Uri and returns the resulting Uri
 */
fun Uri.appendAgentAndOs(context: Context , appendAgentOsWithVersion: Boolean ) : Uri {
    // The version is used only when the flag is true. With version 1.2 and SDK 33, this gives
    // agent=ebarcode/1.2 and os=android/33. With the flag false, it gives agent=ebarcode and
    // os=android.
    val version = context.versionName()
    val versionParam = if(appendAgentOsWithVersion) "/$version" else "" //use the util version name or ''
    val version1 = "ebarcode${versionParam}"
    val osParam = if(appendAgentOsWithVersion) "/${Build.VERSION.SDK_INT}" else "" //use the SDK version or ''
    val version2 = "android${osParam}"
    return this.replaceQueryParameter(key  = "agent", newValue = version1 )
        .replaceQueryParameter(key  = "os", newValue = version2 )
}

@Composable
fun rememberWebViewNavigator(
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): WebViewNavigator =
    remember(coroutineScope) {
        // The navigator is keyed on the scope, so a new scope creates a new navigator.
        WebViewNavigator(coroutineScope)
    }

@Composable
fun rememberWebViewState(
    url: String,
    postData: String?,
    mainFrameReload: Boolean = true,
): WebViewState {
    // A non-null postData selects a POST request. mainFrameReload is passed on as
    // appendAgentOsWithVersion.
    val source: WebViewSource = if (null != postData) {
        WebViewSource.WebViewLoadRequest(url = url, postData = postData, appendAgentOsWithVersion = mainFrameReload)
    } else {
        WebViewSource.WebViewUrlRequest(url, appendAgentOsWithVersion = mainFrameReload)
    }
    // remember has no keys, so only the source from the first composition is kept. Sources built
    // by later calls are not used.
    return remember {
        WebViewState(source).also {
            // Setting content is what makes the snapshotFlow in IMWebView emit this source for the
            // first load.
            it.content = source
        }
    }
}

@Composable
fun rememberWebViewState(
    url: String,
    headers: Map<String,String> = mapOf(),
    mainFrameReload: Boolean = true,
): WebViewState = remember {
    // The headers reach loadUrl as additional HTTP headers through WebViewLoader.
    val source: WebViewSource =
        WebViewSource.WebViewUrlRequest(url, headers, mainFrameReload)
    WebViewState(source).also {
        it.content = source
    }
}

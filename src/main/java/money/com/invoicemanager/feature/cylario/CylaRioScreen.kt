/*
 * Hosts a reward web page in a Compose screen. The route tells the view model whether any location
 * permission is granted. Once the state is Shown, the screen loads the URL in a WebView with the
 * view model's POST data. The WebView gets several JavaScript bridges, and its client callbacks
 * write back into local Compose state: the page title is staged and shown in the app bar only
 * after an error-free finish, each page start clears the pending share action, and link clicks are
 * sent to external apps, a map handler or the deep-link handler. Back navigation reloads the start
 * URL with fresh POST data instead of stepping through history, and clears history once that page
 * finishes.
 */
package money.com.invoicemanager.feature.cylario

import money.com.invoicemanager.activity.HotMapUrlHandler
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.InterceptingWebViewClient
import money.com.invoicemanager.core.ui.LoadingState
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.ShareResult
import money.com.invoicemanager.core.ui.WebChromeClientListener
import money.com.invoicemanager.core.ui.rememberShareState
import money.com.invoicemanager.core.ui.rememberWebViewNavigator
import money.com.invoicemanager.core.ui.rememberWebViewState
import money.com.invoicemanager.feature.cylario.javabridge.ClipboardJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.InAppRewardJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.IntentJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.ScreenBrightnessJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.rememberClipboardJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.rememberInAppRewardJavaBridge
import money.com.invoicemanager.feature.cylario.javabridge.rememberIntentJavaBridge
import money.com.invoicemanager.feature.taskarea.component.TaskSnackbarScaffold
import money.com.invoicemanager.feature.taskarea.component.rememberTaskSnackbarState
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Minimum height for the top app bar; the bar can grow taller than this but never shorter.
 */
private val AppBarHeight = 56.dp

/**
 * Route composable: reports the location permission state to the view model once,
 * collects the reward UI state and delegates to [CylaRioScreen].
 */
@Composable
internal fun CylaRioRoute(
    url: String,
    isReadGcmDetailOnly: Boolean,
    brightnessJavaBridge: ScreenBrightnessJavaBridge,
    onDismissRequest: () -> Unit,
    viewModel: CylaRioViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val cylaRioUiState: CylaRioSheetState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the Load action is sent once when the route enters composition and not on
    // recomposition; the empty onDispose means nothing is undone when it leaves.
    DisposableEffect(Unit) {
        viewModel.onAction(RewardAction.Load(context.hasAnyLocationPermission()))
        onDispose {}
    }
    CylaRioScreen(
        url = url,
        isReadGcmDetailOnly = isReadGcmDetailOnly,
        cylaRioUiState = cylaRioUiState,
        inAppRewardJavaBridge = rememberInAppRewardJavaBridge(onDismissRequest),
        brightnessJavaBridge = brightnessJavaBridge,
        onDismissRequest = onDismissRequest,
        // Supplies the POST data for reloading, using the current location permission state.
        onReloadRequest = {
            viewModel.getPostData(context.hasAnyLocationPermission())
        },
    )
}

/**
 * Root composable for the invoice reward screen: top app bar + WebView host.
 *
 * Manages three local state values:
 * - [topBarTitle]: toolbar text, updated after a page finishes without errors
 * - [webTitle]: the page title (or the default title when blank), promoted to [topBarTitle]
 *   only on success
 * - [clearHistoryOncePageIsFinishedFlag]: when true, the WebView history is cleared once the
 *   next page has finished loading.
 *
 * On back navigation with history, the URL is loaded again with fresh POST data from
 * [onReloadRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CylaRioScreen(
    url: String,
    isReadGcmDetailOnly: Boolean,
    cylaRioUiState: CylaRioSheetState,
    inAppRewardJavaBridge: InAppRewardJavaBridge,
    brightnessJavaBridge: ScreenBrightnessJavaBridge,
    onDismissRequest: () -> Unit,
    onReloadRequest: suspend () -> String,
    modifier: Modifier = Modifier,
    clipboardJavaBridge: ClipboardJavaBridge = rememberClipboardJavaBridge(),
    intentJavaBridge: IntentJavaBridge = rememberIntentJavaBridge(),
    deepLinkHandler: DeepLinkHandler = get(),
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val iMColors = LocalIMColors.current
    // Scope tied to this composable, so the reload coroutine started by onBack is cancelled if the
    // screen leaves composition before the POST data arrives.
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // Shared between the WebView's JavaScript interface and the share action in the app bar.
    val shareState = rememberShareState()
    val taskSnackbarState = rememberTaskSnackbarState()
    // Created here so the back action can check canGoBack() to decide between
    // reloading the URL and dismissing.
    val webViewNavigator = rememberWebViewNavigator()

    // Read here because stringResource is composable and cannot be called from the WebView
    // callbacks below, which fall back to this value when a page title is blank.
    val defaultTitle = stringResource(R.string.invoice_reward_title)
    var topBarTitle by remember { mutableStateOf(defaultTitle) }
    // Staged title promoted to topBarTitle only after a clean page finish (no load errors).
    var webTitle by remember { mutableStateOf(defaultTitle) }
    // When true, the WebView history is cleared once the next page has finished loading.
    var clearHistoryOncePageIsFinishedFlag by remember { mutableStateOf(false) }

    // Shared by the app bar arrow and the WebView's back callback. With history it does not call
    // goBack: it resets brightness, reloads the start URL with new POST data and clears history
    // only after that load finishes. Without history the screen is dismissed.
    val onBack: () -> Unit = {
        if (webViewNavigator.canGoBack) {
            brightnessJavaBridge.resetFullBrightness()
            scope.launch {
                // Suspends until the view model builds the POST data; the permission check runs
                // again at this moment, so a permission granted or revoked since the first load is
                // reflected in the reload.
                val postData: String = onReloadRequest()
                webViewNavigator.loadUrl(
                    url = url,
                    postData = postData,
                    clearHistory = false,
                )
                clearHistoryOncePageIsFinishedFlag = true
            }
        } else {
            onDismissRequest()
        }
    }

    // Keep the system bars in sync with the surface color
    DisposableEffect(systemUiController, iMColors) {
        // Both bars get the surface colour with dark icons. The effect runs again whenever the
        // controller or the colour set changes, and onDispose restores nothing.
        systemUiController.setStatusBarColor(
            color = iMColors.surface,
            darkIcons = true,
        )
        systemUiController.setNavigationBarColor(
            color = iMColors.surface,
            darkIcons = true,
        )
        onDispose {}
    }

    TaskSnackbarScaffold(
        modifier = modifier,
        state = taskSnackbarState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessor.colors.background),
        ) {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = topBarTitle,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier
                    .defaultMinSize(minHeight = AppBarHeight)
                    .zIndex(1f),
                navigationIcon = {
                    if (isReadGcmDetailOnly.not()) {
                        // The back arrow appears only in full mode; in read-only detail mode the
                        // Close action on the right is the app bar's only way out.
                        IconButton(
                            onClick = onBack,
                        ) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = {
                    if (isReadGcmDetailOnly) {
                        IconButton(
                            onClick = onDismissRequest,
                        ) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    } else {
                        // Shown only while the page has posted a pending share action, which is
                        // reset on every page start. A result that is not DetailShare still shows
                        // the button, but clicking it does nothing.
                        shareState.pendingAction?.let { result ->
                            IconButton(
                                onClick = {
                                    if (result is ShareResult.DetailShare) {
                                        // Log the Share Analytic event
                                        logShareClick(analyticsHelper, url)
                                        // Send the share data with the title url to the App.
                                        val sendIntent: Intent = Intent().apply {
                                            action = Intent.ACTION_SEND
                                            putExtra(
                                                Intent.EXTRA_TEXT,
                                                result.message + result.link.toString(),
                                            )
                                            type = "text/plain"
                                        }
                                        // A chooser with a null title makes the user pick the
                                        // target app on every share.
                                        context.startActivity(
                                            Intent.createChooser(sendIntent, null)
                                        )
                                    }
                                },
                            ) {
                                Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = ThemeAccessor.colors.surface,
                    titleContentColor = ThemeAccessor.colors.onSurface,
                    navigationIconContentColor = ThemeAccessor.colors.onSurface,
                    actionIconContentColor = ThemeAccessor.colors.onSurface,
                ),
            )

            // While Hidden, nothing is drawn below the app bar; the WebView is created only once
            // the view model reports Shown with its POST data.
            when (cylaRioUiState) {
                is CylaRioSheetState.Shown -> {
                    val webViewState =
                        rememberWebViewState(
                            url,
                            cylaRioUiState.postData,
                            false,
                        )
                    // Runs on every loadingState change. Only a Finished state with no errors
                    // recorded for the current request promotes the staged webTitle, so a failed
                    // load keeps the previous title in the bar.
                    LaunchedEffect(webViewState.loadingState) {
                        when {
                            webViewState.loadingState is LoadingState.Finished && webViewState.errorsForCurrentRequest.isEmpty() -> {
                                topBarTitle = webTitle
                            }
                        }
                    }

                    IMWebView(
                        webViewState,
                        {},
                        Modifier.fillMaxSize(),
                        webViewNavigator,
                        true,
                        { onBack() },
                        { webView ->
                            webView.settings.javaScriptEnabled = true
                            webView.settings.domStorageEnabled = true
                            // Cached resources are used whenever present, even if expired, and the
                            // network is used only when nothing is cached.
                            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                            // Each bridge is exposed to page JavaScript as a global object under
                            // the name given here, and the share state uses a name supplied by the
                            // state itself; page scripts reach each object only by these names.
                            webView.addJavascriptInterface(brightnessJavaBridge, "lighting")
                            webView.addJavascriptInterface(clipboardJavaBridge, "inAppClipboard")
                            webView.addJavascriptInterface(inAppRewardJavaBridge, "inAppReward")
                            webView.addJavascriptInterface(intentJavaBridge, "blockOffOperation")
                            webView.addJavascriptInterface(shareState, shareState.shareSource)
                            webView.addJavascriptInterface(taskSnackbarState, "task")
                            webView.requestFocus()
                        },
                        object : InterceptingWebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                if (url != null) {
                                    Uri.parse(url).isHierarchical
                                }
                                // Set only by onBack after a reload; it is reset right away, so
                                // later page finishes during normal browsing keep their history.
                                if (clearHistoryOncePageIsFinishedFlag) {
                                    view?.clearHistory()
                                    clearHistoryOncePageIsFinishedFlag = false
                                }
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                                // Every page start drops the pending share action, so a share
                                // button from one page never carries over to the next.
                                shareState.reset()
                            }

                            // Checks run in order: a request to open outside, then non-web
                            // schemes, then map URLs, then app deep links. Returning true means
                            // the app took the URL, and false lets the WebView load it itself.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?,
                            ): Boolean {
                                // A null view or request, or an opaque (non-hierarchical) URI, is
                                // left to the WebView, since query parameters cannot be read from
                                // an opaque URI.
                                if (view == null) return false
                                if (request == null) return false
                                val uri = request.url
                                if (!uri.isHierarchical) return false
                                // "_t=_top" asks for the link to be opened outside the WebView.
                                if (uri.getQueryParameter("_t").equals("_top", ignoreCase = true)) {
                                    val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
                                    // runCatching swallows the failure when no app can handle the
                                    // intent, and the URL is still reported as handled, so the
                                    // WebView does not load it either.
                                    runCatching { context.startActivity(intent) }
                                    return true
                                }
                                // Any remaining scheme other than http or https, such as an
                                // app-specific scheme, is passed to the system as a VIEW intent.
                                if (uri.scheme != "http" && uri.scheme != "https") {
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    runCatching { context.startActivity(intent) }
                                    return true
                                }
                                // Checked before deep links, so a URL that both could take goes to
                                // the map handler.
                                if (HotMapUrlHandler.handleHotMapUrl(view, request)) return true
                                // The deep-link handler receives the full URI string, query
                                // included.
                                if (deepLinkHandler.canHandleDeepLink(uri.toString())) {
                                    deepLinkHandler.handleDeepLink(uri.toString())
                                    return true
                                }
                                // Plain web links that no handler claimed load inside the WebView.
                                return false
                            }
                        },
                        object : WebChromeClientListener() {
                            override fun onReceivedTitle(view: WebView?, title: String?) {
                                super.onReceivedTitle(view, title)
                                // A null or blank title falls back to the default; for example, a
                                // page titled with only spaces shows the resource string. The
                                // value is only staged here and reaches the app bar through the
                                // LaunchedEffect above.
                                webTitle = (title ?: "").ifBlank { defaultTitle }
                            }
                        },
                        {},
                        {},
                    )
                }

                CylaRioSheetState.Hidden -> {}
            }
        }
    }
}

private fun Context.hasAnyLocationPermission(): Boolean {
    val isFineLocationGranted = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED

    // True when either fine or coarse location is granted; because of the short-circuit, the
    // coarse check runs only when fine is not granted.
    return isFineLocationGranted || ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
}

private fun logShareClick(analyticsHelper: AnalyticsTracker, url: String) {
    // The campaign id is read from the screen's start URL, not from the shared link.
    val campaignId = url.toUri().getQueryParameter("campaign_id").orEmpty()
    // A start URL with no campaign_id, or with a blank one, logs no event; the share itself still
    // goes ahead.
    if (campaignId.isNotBlank()) {
        analyticsHelper.track(
            AnalyticsEvent(
                "Goods_Share_clicked",
                listOf(
                    AnalyticsEvent.Param(
                        key = "campaign_id",
                        value = campaignId,
                    )
                )
            )
        )
    }
}

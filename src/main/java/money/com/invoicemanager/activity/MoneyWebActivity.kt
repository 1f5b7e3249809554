/*
 * Hosts one web page in a Compose screen. onCreate reads the three extras, then builds a top bar,
 * a progress bar and a WebView made by createWebView. The WebView's clients write into three
 * Compose state fields, webTitle, pageProgress and pageLoading, which the bar and the indicator
 * read, so page events redraw the UI. The same WebView is kept in webView so the back button, the
 * back arrow and onDestroy can reach it; goBack finishes the screen when it finds no view there.
 */
package money.com.invoicemanager.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.analytics.EventLogBridge
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.utils.AgentUrlUtils
import org.koin.android.ext.android.inject

/**
 * The in-app web page. Callers hand it a title, the page URL and whether the page's own title
 * replaces the given one (extras KEY_WEB_TITLE, KEY_WEB_URL, KEY_WEB_USE_WEBPAGE_TITLE).
 */
class MoneyWebActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first use, which is when createWebView hands it to the page bridge.
     */
    private val analytics: AnalyticsTracker by inject()
    private var webView: WebView? = null
    /**
     * Starts as the KEY_WEB_TITLE extra and may later be replaced by onReceivedTitle.
     */
    private var webTitle by mutableStateOf("")
    /**
     * Fraction of the load, from 0 to 1, fed by onProgressChanged.
     */
    private var pageProgress by mutableFloatStateOf(0f)
    /**
     * True from onPageStarted until onPageFinished; only then is the progress bar in the layout.
     */
    private var pageLoading by mutableStateOf(false)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing title or URL extra becomes an empty string, and a missing title flag means the
        // given title is kept.
        webTitle = intent.getStringExtra(KEY_WEB_TITLE) ?: ""
        val url = intent.getStringExtra(KEY_WEB_URL) ?: ""
        val useWebpageTitle = intent.getBooleanExtra(KEY_WEB_USE_WEBPAGE_TITLE, false)

        // Back steps through the page history first; the screen closes only at the first page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setContent {
            IMTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    TopAppBar(
                        title = {
                            Text(text = webTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        },
                        navigationIcon = {
                            IconButton(onClick = { goBack() }) {
                                Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(onClick = { finish() }) {
                                Icon(painter = painterResource(id = R.drawable.ic_x), contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = ThemeAccessor.colors.primary,
                            navigationIconContentColor = ThemeAccessor.colors.onPrimary,
                            actionIconContentColor = ThemeAccessor.colors.onPrimary,
                            titleContentColor = ThemeAccessor.colors.onPrimary,
                        )
                    )
                    // Because the indicator is added and removed with pageLoading, the top bar
                    // sits directly above the page once loading ends.
                    if (pageLoading) {
                        LinearProgressIndicator(progress = { pageProgress }, modifier = Modifier.fillMaxWidth())
                    }
                    // The factory runs once, so url and useWebpageTitle are captured at creation
                    // and recomposition neither rebuilds nor reloads the WebView; weight(1f) gives
                    // it the height left under the bars.
                    AndroidView(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        factory = { context -> createWebView(context, useWebpageTitle, url) }
                    )
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(context: Context, useWebpageTitle: Boolean, url: String): WebView =
        WebView(context).apply {
            // JavaScript must be on for the page to call the "tracking" object added below; DOM
            // storage lets pages use localStorage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The page logs its analytics events through the app's tracker.
            addJavascriptInterface(EventLogBridge(analytics), "tracking")
            // Links stay inside this screen instead of opening a browser.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    pageLoading = true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    pageLoading = false
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // WebChromeClient reports 0 to 100, so 45 becomes 0.45 for the indicator.
                    pageProgress = newProgress / 100f
                }

                override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                    // A null or blank page title leaves the current one, and with useWebpageTitle
                    // false the caller's title stays throughout.
                    if (useWebpageTitle && !pageTitle.isNullOrBlank()) {
                        webTitle = pageTitle
                    }
                }
            }
            // Stored before loadUrl, so goBack and onDestroy see the view as soon as loading
            // begins.
            webView = this
            // The page loaded is the URL as returned by
            // AgentUrlUtils.addAgentOsWithVersionToString, not the raw extra.
            loadUrl(AgentUrlUtils.addAgentOsWithVersionToString(context, url))
        }

    private fun goBack() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // destroy runs before super.onDestroy, and clearing the field keeps goBack from using a
        // destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val KEY_WEB_TITLE = "KEY_WEB_TITLE"
        const val KEY_WEB_URL = "KEY_WEB_URL"
        const val KEY_WEB_USE_WEBPAGE_TITLE = "KEY_WEB_USE_WEBPAGE_TITLE"

        /**
         * isPlainText fills KEY_WEB_USE_WEBPAGE_TITLE: true lets the page's own title replace
         * title.
         */
        @JvmStatic
        fun createIntent(sourceContext: Context, title: String, isPlainText: Boolean, url: String): Intent =
            Intent(sourceContext, MoneyWebActivity::class.java)
                .putExtra(KEY_WEB_TITLE, title)
                .putExtra(KEY_WEB_URL, url)
                .putExtra(KEY_WEB_USE_WEBPAGE_TITLE, isPlainText)

        @JvmStatic
        fun start(context: Context, title: String, useWebTitle: Boolean, url: String) {
            context.startActivity(createIntent(context, title, useWebTitle, url))
        }
    }
}

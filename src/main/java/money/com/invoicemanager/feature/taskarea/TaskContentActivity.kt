/*
 * Hosts the task content screen. onCreate reads the task id and source that createIntent stored in
 * the launch intent, then renders TaskContentRoute inside IMTheme. The injected analytics tracker
 * is provided to composables through LocalAnalyticsHelper. The route's callbacks send links to
 * ACTION_VIEW, pass deep links to DeepLinkHandler, close the screen through finish, and set up
 * each WebView the route creates.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat

import org.koin.android.ext.android.inject

import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.rememberShareState

class TaskContentActivity : AppCompatActivity() {

    private val analytics: AnalyticsTracker by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()

    companion object {
        // The extra keys must match the ones onCreate reads; a null source is stored as is, and
        // getStringExtra returns null for it.
        fun createIntent(context: Context, taskId: Int, source: String?): Intent {
            return Intent(context, TaskContentActivity::class.java).apply {
                putExtra("taskId", taskId)
                putExtra("source", source)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, so the window no longer pads content for them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // -1 is the fallback when the intent has no taskId extra, for example when it was not
        // built by createIntent.
        val taskId = intent.getIntExtra("taskId", -1)
        val source = intent.getStringExtra("source")

        setContent {
            // Composables below read the analytics tracker through LocalAnalyticsHelper.
            CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                IMTheme {
                    // A single remembered shareState serves both the route and the JavaScript
                    // bridge set up in onWebViewCreated.
                    val shareState = rememberShareState()

                    TaskContentRoute(
                        taskId = taskId,
                        source = source,
                        shareState = shareState,
                        intentActionViewRequest = { resource ->
                            runCatching {
                                // runCatching drops any exception from startActivity, such as when
                                // no app can open the URI, so the tap does nothing instead of
                                // crashing.
                                startActivity(Intent(Intent.ACTION_VIEW).setData(resource))
                            }
                        },
                        onActionButtonClick = { deepLink ->
                            if (deepLinkHandler.canHandleDeepLink(deepLink)) {
                                // Deep links the handler reports it cannot handle are ignored
                                // without feedback.
                                deepLinkHandler.handleDeepLink(deepLink)
                            }
                        },
                        onDismissRequest = this::finish,
                        onWebViewCreated = remember(shareState) {
                            { webView: WebView ->
                                webView.settings.javaScriptEnabled = true
                                webView.settings.domStorageEnabled = true
                                // Exposes shareState to page scripts as an object named by
                                // shareState.shareSource; remember(shareState) keeps the same
                                // callback instance until shareState changes.
                                webView.addJavascriptInterface(
                                    shareState,
                                    shareState.shareSource
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}

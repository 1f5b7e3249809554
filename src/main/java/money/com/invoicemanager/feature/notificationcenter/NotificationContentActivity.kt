/*
 * Opens a notification's content, chosen by the "id" extra, in a Compose screen whose web view
 * client decides where each tapped link goes. createIntent stores the id, and onCreate reads it
 * and builds the route inside the analytics composition local and the theme. Links the deep-link
 * handler accepts are handled in the app, and gift-card-mission paths start the intent from
 * IntentFactory. Other http(s) links go to the base client, while non-web schemes or links with
 * _t=_top are sent out through ACTION_VIEW.
 */
package money.com.invoicemanager.feature.notificationcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.InterceptingWebViewClient
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class NotificationContentActivity : AppCompatActivity() {

    /**
     * Koin resolves each of these lazily on first access.
     */
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val dataUtil by inject<IntentFactory>()
    private val deepLinkHandler by inject<DeepLinkHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is -1 when the extra is absent.
        val id = intent.getIntExtra("id", -1)

        setContent {
            CompositionLocalProvider(LocalAnalyticsHelper provides analyticsTracker) {
                IMTheme {
                    NotificationContentRoute(
                        id = id,
                        onDismissRequest = { finish() },
                        client = object : InterceptingWebViewClient() {
                            // Returning true tells the WebView the URL was consumed here and must
                            // not load.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?,
                            ): Boolean {
                                val uri = request?.url
                                if (uri != null && uri.isHierarchical) {
                                    val scheme = uri.scheme.toString()
                                    // A missing _t gives null, which compares as false, so only an
                                    // explicit match counts, case-insensitively: "?_t=_TOP" sets
                                    // blank.
                                    val blank = uri.getQueryParameter("_t").equals("_top", true)
                                    if ((scheme == "http" || scheme == "https") && !blank) {
                                        // The deep-link check runs before the path check, so a
                                        // deep-link URL whose path also contains gift-card-mission
                                        // goes to the handler.
                                        if (deepLinkHandler.canHandleDeepLink(uri.toString())) {
                                            deepLinkHandler.handleDeepLink(uri.toString())
                                            return true
                                        }

                                        // This is a substring match, so
                                        // "/promo/gift-card-mission/2" also qualifies.
                                        if ((uri.path.orEmpty())
                                                .contains("/gift-card-mission")
                                        ) {
                                            startActivity(dataUtil.createCylaRioIntent(uri.toString()))
                                            return true
                                        }

                                        // Plain http(s) links that are neither deep links nor
                                        // missions are deferred to the base client.
                                        return super.shouldOverrideUrlLoading(view, request)
                                    } else {
                                        // Non-web schemes and links marked with _t=_top open outside the app
                                        runCatching {
                                            Intent(Intent.ACTION_VIEW).apply {
                                                data = uri
                                            }.run {
                                                startActivity(this)
                                            }
                                        }
                                        // This returns true even when runCatching swallowed a
                                        // failed startActivity, for example when no app handles
                                        // the scheme, so the WebView never loads that link.
                                        return true
                                    }
                                }

                                // Null and non-hierarchical URIs such as "mailto:a@b" skip the
                                // routing above.
                                return super.shouldOverrideUrlLoading(view, request)
                            }
                        },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The "id" key must match the one onCreate reads.
         */
        fun createIntent(context: Context, id: Int): Intent =
            Intent(context, NotificationContentActivity::class.java).apply {
                putExtra("id", id)
            }
    }
}

/*
 * Shows a campaign web page inside a classic Android View by wrapping Compose content. Content
 * renders only when campaignLink is set and not blank. It then loads that link as a request whose
 * post data carries the user's barcode and uuid, with JavaScript on. Links the deep link handler
 * accepts fire onTriggerDeepLinkNavigation first and are then handed to the handler instead of
 * loading in the page.
 */
package money.com.invoicemanager.feature.invoice.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.model2.PrefsData
import app.model2.UserData
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.InterceptingWebViewClient
import money.com.invoicemanager.core.ui.WebViewSource
import money.com.invoicemanager.core.ui.WebViewState
import money.com.invoicemanager.feature.carrier.domain.model.AddCarrierPostData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InvoiceCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr),
    KoinComponent {
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val prefsRepository: PrefsRepository by inject()
    private val userDataRepository: UserDataRepository by inject()
    /**
     * Both getters read the repositories on each composition, so the post data reflects their
     * values when Content runs.
     */
    private fun getPrefsData(): PrefsData = prefsRepository.prefsFlow.value
    private fun getUserData(): UserData = userDataRepository.userData

    /**
     * Backed by Compose state, so assigning it recomposes Content; null or blank shows nothing.
     */
    var campaignLink by mutableStateOf<String?>(null)

    /**
     * Runs just before handleDeepLink, so the host can react before navigation starts; when null,
     * only the handler runs.
     */
    var onTriggerDeepLinkNavigation by mutableStateOf<(() -> Unit)?>(null)

    @Composable
    override fun Content() {
        val link = campaignLink
        if (!link.isNullOrBlank()) {
            val carrierPostData = AddCarrierPostData(
                barcode = getUserData().barcode,
                uuid = getPrefsData().uuid ?: ""
            )
            val postData = carrierPostData.encodedPostParameter(true)
            // Wrapped so the latest link and post data are used in each composition without
            // creating a new state holder.
            val webViewState by rememberUpdatedState(
                WebViewState(
                    WebViewSource.WebViewLoadRequest(
                        url = link,
                        postData = postData,
                    )
                )
            )
            IMWebView(
                state = webViewState,
                onDismissRequest = { },
                onBack = { },
                enabledBackHandler = false,
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true
                },
                // Links the app can open itself are routed to the deep link handler
                client = object : InterceptingWebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        // A null request or a non-hierarchical URI returns false, which lets the
                        // WebView load it itself.
                        val uri = request?.url?.takeIf { it.isHierarchical } ?: return false
                        val url = uri.toString()
                        if (deepLinkHandler.canHandleDeepLink(url)) {
                            onTriggerDeepLinkNavigation?.invoke()
                            deepLinkHandler.handleDeepLink(url)
                            return true
                        }
                        // Links the handler rejects fall through to the base client's own
                        // decision.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                },
            )
        }
    }
}

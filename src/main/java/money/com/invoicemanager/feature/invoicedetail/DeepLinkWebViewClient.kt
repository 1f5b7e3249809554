/*
 * Routes navigations inside the campaign web view to a deep-link callback tagged with the campaign
 * id.
 */
package money.com.invoicemanager.feature.invoicedetail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.ui.InterceptingWebViewClient

/** Passes hierarchical URLs to [handleDeepLinkRequest] before the default handling. */
internal class DeepLinkWebViewClient(
    private val handleDeepLinkRequest: (Int, String) -> Boolean,
    private val campaign: InvoiceCampaign
) : InterceptingWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.takeIf { it.isHierarchical }?.toString()
        // The callback's Boolean result is discarded, and the superclass decides the return value.
        // A null request or a non-hierarchical URL such as mailto: returns false, so the web view
        // loads it itself.
        return url?.let {
            handleDeepLinkRequest(campaign.id, it)
            super.shouldOverrideUrlLoading(view, request)
        } ?: false
    }
}

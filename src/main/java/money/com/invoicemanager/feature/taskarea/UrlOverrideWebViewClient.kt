/*
 * WebView client that hands some navigations to onUrlOverride instead of loading them in place:
 * hierarchical links with a scheme other than http or https, and links whose _t parameter is _top
 * in any case.
 */
package money.com.invoicemanager.feature.taskarea

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import money.com.invoicemanager.core.ui.InterceptingWebViewClient

class UrlOverrideWebViewClient(
    val onUrlOverride: (Uri) -> Unit,
) : InterceptingWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val uri = request?.url
        // isHierarchical is checked first because Uri.getQueryParameter throws on opaque URIs;
        // e.g. an https link with _t=_TOP is handed over, while mailto:x falls through to super.
        if (uri != null &&
            uri.isHierarchical &&
            ((uri.scheme !in listOf("http", "https")) ||
                uri.getQueryParameter("_t").equals("_top", ignoreCase = true))
        ) {
            onUrlOverride(uri)
            return true
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}

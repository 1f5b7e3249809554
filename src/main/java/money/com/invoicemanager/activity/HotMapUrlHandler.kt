/*
 * Intercepts WebView navigation to the gift-card mission map path and opens the native map screen
 * for the address in the query string instead. Returning true tells the caller the URL was
 * consumed; false leaves it to default loading.
 */
package money.com.invoicemanager.activity

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import money.com.invoicemanager.feature.hotmap.presentation.HotMapActivity

object HotMapUrlHandler {
    fun handleHotMapUrl(
        webView: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Opaque URIs such as mailto: are skipped, since query lookups on them throw.
        val uri: Uri = request.url.takeIf { it.isHierarchical } ?: return false
        val path = uri.path ?: return false
        // A repeated key keeps only its first value, which is what getQueryParameter returns.
        val params = uri.queryParameterNames.mapNotNull { key ->
            uri.getQueryParameter(key)?.let { key to it }
        }.toMap()

        return when {
            path.contains("/gift-card-mission/go-app-map") -> {
                val address = params["address"] ?: return false
                val intent = HotMapActivity.buildMapIntent(address, null)
                // A failure to start the map activity is swallowed, and the URL still counts as
                // handled.
                runCatching {
                    webView.context.startActivity(intent)
                }
                true
            }

            else -> false
        }
    }
}

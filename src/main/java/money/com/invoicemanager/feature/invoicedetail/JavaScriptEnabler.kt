/*
 * Turns on JavaScript in a web view's settings and serves as the view's creation hook.
 */
package money.com.invoicemanager.feature.invoicedetail

import android.webkit.WebView

internal object JavaScriptEnabler : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
        }
    }
}

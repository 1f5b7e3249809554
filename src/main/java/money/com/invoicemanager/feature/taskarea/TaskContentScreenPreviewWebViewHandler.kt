/*
 * Receives a created WebView and leaves it untouched, matching the onWebViewCreated parameter.
 */
package money.com.invoicemanager.feature.taskarea

import android.webkit.WebView

internal object TaskContentScreenPreviewWebViewHandler : Function1<WebView, Unit> {
    override fun invoke(p1: WebView) {

    }
}

package money.com.invoicemanager.feature.taskarea

import android.net.Uri
import android.webkit.WebView

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2

import money.com.invoicemanager.core.ui.WebViewState
import money.com.invoicemanager.core.ui.IMWebView

internal class TaskContentWebViewItem(
    private val webViewState: WebViewState,
    private val onWebViewCreated: (WebView?) -> Unit,
    private val dirty: Int,
    private val intentActionViewRequest: (Uri) -> Unit,
) : Function3<d_2, i_2, Int, Unit> {
    override fun invoke(
        itemScope: d_2,
        composer: i_2,
        changed: Int,
    ) {
        // The body runs unless the masked `changed` bits equal 16 and composer.t() returns true.
        // The key 1132000853 matches the one LazyColumnContent uses for this item.
        if ((changed and 81) != 16 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    1132000853,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.TaskContentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskContentScreen.kt:643)",
                )
            }
            // Links that UrlOverrideWebViewClient intercepts are handed to intentActionViewRequest
            // instead of loading in place. A new client instance is built each time this body
            // runs.
            IMWebView(
                webViewState,
                NoOpAction,
                null,
                null,
                false,
                null,
                onWebViewCreated,
                UrlOverrideWebViewClient(
                    intentActionViewRequest,
                ),
                null,
                ComposableSingletons.lambda8Content,
                ComposableSingletons.lambda9Content,
                composer,
                (dirty shr 6 and 3670016) or 0x30006030,
                6,
                300,
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
            return
        }
        composer.A()
    }
}

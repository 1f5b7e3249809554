/*
 * Body of the collapsing-toolbar scaffold for a loaded task. It captures all of its inputs at
 * construction, so new values need a new instance. On invoke it makes a web view state for the
 * task's URL with the composer. It then builds LazyColumnContent from every stored value plus that
 * state and passes it to LazyDslKt.b.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.net.Uri
import android.webkit.WebView

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2

import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.ui.rememberWebViewStateWithHeaders
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffoldScope

internal class CollapsingToolbarContent(
    private val taskContentUiState: TaskAreaLoadResult,
    private val showcase: IntroShowCaseScope,
    private val density: u1.e_2,
    private val analyticsHelper: AnalyticsTracker,
    private val onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    private val context: Context,
    private val router: IntentFactory,
    private val hostState: SnackbarHostState,
    private val loadFailedMessage: String,
    private val onWebViewCreated: (WebView?) -> Unit,
    private val dirty: Int,
    private val intentActionViewRequest: (Uri) -> Unit,
) : Function3<CollapsingToolbarScaffoldScope, i_2, Int, Unit> {
    /**
     * changed goes only to the opening guarded call; the composer goes to both the web view state
     * and the LazyDslKt.b call.
     */
    override fun invoke(
        scaffoldScope: CollapsingToolbarScaffoldScope,
        composer: i_2,
        changed: Int,
    ) {
        if (ComposerKt.K()) {
            ComposerKt.V(
                1583749537,
                changed,
                -1,
                "money.com.invoicemanager.feature.taskarea.TaskContentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskContentScreen.kt:444)",
            )
        }
        // The cast requires a Success result; any other TaskAreaLoadResult throws
        // ClassCastException here before anything is drawn.
        val webViewState =
            rememberWebViewStateWithHeaders(
                (taskContentUiState as TaskAreaLoadResult.Success).content.url,
                null,
                false,
                composer,
                0,
                6,
            )
        LazyDslKt.b(
            SizeKt.h(androidx.compose.ui.g_2.a, 0.0f, 1, null),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            LazyColumnContent(
                showcase,
                density,
                taskContentUiState,
                analyticsHelper,
                onActionButtonClick,
                context,
                router,
                hostState,
                loadFailedMessage,
                webViewState,
                onWebViewCreated,
                dirty,
                intentActionViewRequest,
            ),
            composer,
            6,
            254,
        )
        // Guarded by the same check as the opening call, so the two stay paired on every invoke.
        if (ComposerKt.K()) {
            ComposerKt.U()
        }
    }
}

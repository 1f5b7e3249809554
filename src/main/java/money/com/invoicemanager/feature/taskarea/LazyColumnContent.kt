/*
 * Fills the task content list with three entries in a fixed order: reward info, then the action
 * button, then the task's web page. Each entry wraps one content object built from the stored
 * values. The web view state comes ready-made from CollapsingToolbarContent, so this class creates
 * no state of its own.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.net.Uri
import android.webkit.WebView

import androidx.compose.foundation.lazy.s_2
import androidx.compose.material3.SnackbarHostState

import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.ui.WebViewState
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope

/**
 * Fields pass through unchanged, and each entry takes only its share: reward info gets the
 * showcase, density and state, and the web page gets the web view values.
 */
internal class LazyColumnContent(
    private val showcase: IntroShowCaseScope,
    private val density: u1.e_2,
    private val taskContentUiState: TaskAreaLoadResult,
    private val analyticsHelper: AnalyticsTracker,
    private val onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    private val context: Context,
    private val router: IntentFactory,
    private val hostState: SnackbarHostState,
    private val loadFailedMessage: String,
    private val webViewState: WebViewState,
    private val onWebViewCreated: (WebView?) -> Unit,
    private val dirty: Int,
    private val intentActionViewRequest: (Uri) -> Unit,
) : Function1<s_2, Unit> {
    override fun invoke(lazyColumn: s_2) {
        // The first two entries carry the fixed keys "reward_info" and "action".
        lazyColumn.a(
            key = "reward_info",
            content =
            androidx.compose.runtime.internal.b_2.c(
                -1589165939,
                true,
                RewardInfoItem(
                    showcase,
                    density,
                    taskContentUiState,
                ),
            ),
        )
        lazyColumn.a(
            key = "action",
            content =
                androidx.compose.runtime.internal.b_2.c(
                    554616182,
                    true,
                    ActionButtonItem(
                        showcase,
                        density,
                        taskContentUiState,
                        analyticsHelper,
                        onActionButtonClick,
                        context,
                        router,
                        hostState,
                        loadFailedMessage,
                    ),
                ),
        )
        // Unlike the two entries above, the web page entry is given no key.
        lazyColumn.a(
            content =
                androidx.compose.runtime.internal.b_2.c(
                    1132000853,
                    true,
                    TaskContentWebViewItem(
                        webViewState,
                        onWebViewCreated,
                        dirty,
                        intentActionViewRequest,
                    ),
                ),
        )
    }
}

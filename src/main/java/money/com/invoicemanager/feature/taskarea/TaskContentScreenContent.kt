package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.ui.ShareState
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffold
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffoldState
import money.com.invoicemanager.core.ui.toolbar.ScrollStrategy

// Task content: a collapsing toolbar scaffold with a snackbar host laid over it.
internal class TaskContentScreenContent(
    private val collapsingToolbarScaffoldState: CollapsingToolbarScaffoldState,
    private val hostState: SnackbarHostState,
    private val toolbarImageHeight: Float,
    private val taskContentUiState: TaskAreaLoadResult,
    private val transitionData: TaskAreaAnimationState,
    private val onDismissRequest: () -> Unit,
    private val shareState: ShareState,
    private val analyticsHelper: AnalyticsTracker,
    private val context: Context,
    private val introShowCaseScope: IntroShowCaseScope,
    private val density: Density,
    private val onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    private val router: IntentFactory,
    private val loadFailedMessage: String,
    private val onWebViewCreated: (WebView) -> Unit,
    private val intentActionViewRequest: (Uri?) -> Unit,
) {
    /**
     * Each call composes the whole screen from the values captured in the constructor.
     */
    @Composable
    operator fun invoke() {
        // The Box lets the snackbar host sit on top of the scaffold instead of being laid out
        // inside it.
        Box(modifier = Modifier.fillMaxSize()) {
            // ExitUntilCollapsed: the body scrolls only once the toolbar has fully collapsed.
            CollapsingToolbarScaffold(
                modifier = Modifier.fillMaxSize(),
                state = collapsingToolbarScaffoldState,
                scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                toolbar = {
                    CollapsableTopAreaImage(
                        toolbarImageHeight,
                        taskContentUiState,
                        transitionData,
                        onDismissRequest,
                        shareState,
                        analyticsHelper,
                        context
                    )
                },
                body = {
                    val scrollState = rememberScrollState()
                    val showImages = remember {
                        // Images start hidden. remember keeps the flag across recompositions of
                        // the body.
                        mutableStateOf(false)
                    }
                    if (taskContentUiState is TaskAreaLoadResult.Success) {
                        // Only a Success result carries task details. The images, description,
                        // button and both enable flags are all read from it.
                        TaskAreaSuccess(
                            images = taskContentUiState.taskDetails.images,
                            description = taskContentUiState.taskDetails.description,
                            scrollState = scrollState,
                            showCaseScope = introShowCaseScope,
                            density = density,
                            onGenerateInvoiceClick = {},
                            onLinkClick = { uri ->
                                analyticsHelper.logDetailsLinkClick(
                                    contentUri = uri,
                                    context = context,
                                )
                                router(uri)
                            },
                            showImages = showImages,
                            showActionButton = taskContentUiState.isActionButtonEnabled,
                            onActionButtonClick = onActionButtonClick,
                            button = taskContentUiState.taskDetails.button,
                            isButtonEnabled = taskContentUiState.isButtonEnabled
                        )
                    } else {
                        // Every result that is not Success lands here, not just one failure type.
                        TaskAreaError(hostState, loadFailedMessage)
                    }

                    TaskAreaWebView(onWebViewCreated, intentActionViewRequest, context)
                }
            )

            // Declared after the scaffold, so it draws above it, pinned to the bottom centre.
            SnackbarHost(
                hostState,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

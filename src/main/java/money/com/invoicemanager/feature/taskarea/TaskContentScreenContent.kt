/*
 * Renders the loaded task screen. It is a scaffold whose toolbar header is built by
 * TaskContentScreenLambda from the image height, the load result and the animation state. Its
 * scrolling body holds the reward summary, the action button and the task web page. The dismiss,
 * action-button, web-view-creation and outside-link callbacks are only forwarded to the
 * composables that take them; nothing here calls them directly. RewardInfoItem reads the first
 * reward's name and the task's end and draw dates from the load result, and it marks itself as an
 * intro showcase target.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.ShareState
import money.com.invoicemanager.core.ui.rememberWebViewState
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffold
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarScaffoldState
import money.com.invoicemanager.core.ui.toolbar.ScrollStrategy

/**
 * Task content: a collapsing toolbar scaffold with a snackbar host laid over it. The header shows
 * the banner; the body lists the reward info, the action button and the task's web page.
 */
@Composable
internal fun TaskContentLoadedScreen(
    toolbarState: CollapsingToolbarScaffoldState,
    showCaseScope: IntroShowCaseScope,
    analyticsHelper: AnalyticsTracker,
    snackbarHostState: SnackbarHostState,
    onDismissRequest: () -> Unit,
    onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    onWebViewCreated: (WebView) -> Unit,
    intentActionViewRequest: (Uri) -> Unit,
    density: Density,
    toolbarImageHeight: Dp,
    animationValue: TaskAreaAnimationState,
    uiState: TaskAreaLoadResult.Success,
    context: Context,
    shareState: ShareState,
    intentRouter: IntentFactory,
    errorMessage: String,
) {
    // The Box lets the snackbar host sit on top of the whole scaffold. Because the host is
    // declared after the scaffold, it is drawn above it.
    Box(modifier = Modifier.fillMaxSize()) {
        // toolbarState is owned by the caller, so the collapse position is shared with anything
        // else holding that state. The toolbar slot builds a composable from
        // TaskContentScreenLambda and calls it at once with the toolbar scope as receiver. The
        // image height is passed as a plain dp number through .value.
        CollapsingToolbarScaffold(
            modifier = Modifier.fillMaxSize(),
            state = toolbarState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbar = {
                TaskContentScreenLambda(
                    toolbarImageHeight.value,
                    uiState,
                    animationValue,
                    onDismissRequest,
                    shareState,
                    analyticsHelper,
                    context,
                )(this)
            },
            body = {
                // The web view state is created once here and passed down, so the list's web view
                // item does not build its own.
                val webViewState = rememberWebViewState(uiState.content.webUrl)
                // Items appear in this order: reward info, then the action button, then the web
                // view. The web view item has no key and is identified by position.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Lazy list keys must be unique within the list, or composition fails. These
                    // two fixed keys let the items keep their state if the list changes shape.
                    item(key = "reward_info") {
                        RewardInfoItem(showCaseScope, uiState)
                    }
                    item(key = "action") {
                        // The action item is the only place that receives the snackbar host and
                        // errorMessage, so any failure text from this screen reaches the user
                        // through this item.
                        ActionButtonItem(
                            showcase = showCaseScope,
                            taskContentUiState = uiState,
                            analyticsHelper = analyticsHelper,
                            onActionButtonClick = onActionButtonClick,
                            context = context,
                            router = intentRouter,
                            hostState = snackbarHostState,
                            loadFailedMessage = errorMessage,
                        )
                    }
                    item {
                        // onWebViewCreated and intentActionViewRequest are passed through
                        // unchanged. This screen never invokes them itself.
                        TaskContentWebViewItem(webViewState, onWebViewCreated, intentActionViewRequest)
                    }
                }
            },
        )

        // The host is aligned to the bottom centre of the Box. It is the same snackbarHostState
        // handed to the action item, so snackbars shown through that state appear over the list.
        SnackbarHost(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter),
        )
    }
}

/** Task summary item (reward and period rows), registered as the second showcase target. */
@Composable
internal fun RewardInfoItem(
    introShowCaseScope: IntroShowCaseScope,
    taskContentUiState: TaskAreaLoadResult.Success,
) {
    // The modifier is built inside with(introShowCaseScope), so the target call is made with the
    // scope as receiver. The Column then spaces its two rows 8 dp apart.
    Column(
        modifier =
            with(introShowCaseScope) {
                // Modifier order matters: the background is drawn before the padding, so it also
                // fills the 20/16 dp inset. The showcase target comes after the padding, so it
                // gets the inset bounds.
                Modifier
                    .fillMaxWidth()
                    .background(IMColorPalette.swatch7)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                    .introShowCaseTarget(1, introShowCaseText)
            },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Reward row: an icon, the fixed label in the n14 style, then the reward name in the b14
        // style.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and the label text carries the meaning.
            Icon(
                imageVector = Icons.Outlined.CardGiftcard,
                contentDescription = null,
                tint = IMColorPalette.swatch3,
            )
            Text(
                text = stringResource(R.string.task_reward_label),
                modifier = Modifier.padding(start = 4.dp),
                color = IMColorPalette.swatch3,
                style = ThemeAccessor.typography.n14,
            )
            // Only the first reward is shown. An empty rewards list yields an empty string, so the
            // row stays visible with a blank name instead of disappearing.
            val name = taskContentUiState.content.rewards.firstOrNull()?.name ?: ""
            Text(
                text = name,
                modifier = Modifier.padding(start = 8.dp),
                color = IMColorPalette.swatch3,
                style = ThemeAccessor.typography.b14,
            )
        }
        // Period row: the same layout and padding as the reward row, with the formatted date range
        // in place of the reward name.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.DateRange,
                contentDescription = null,
                tint = IMColorPalette.swatch3,
            )
            Text(
                text = stringResource(R.string.task_period_label),
                modifier = Modifier.padding(start = 4.dp),
                color = IMColorPalette.swatch3,
                style = ThemeAccessor.typography.n14,
            )
            // The end time is shown with its year and the draw time as month/day only.
            val content = taskContentUiState.content
            // The two formatted dates fill task_period_format in order, end first and then draw.
            // content.end must carry year, month and day fields and content.draw month and day, or
            // DateTimeFormatter.format throws.
            Text(
                text = stringResource(
                    R.string.task_period_format,
                    DateTimeFormatter.ofPattern("yyyy/MM/dd").format(content.end),
                    DateTimeFormatter.ofPattern("MM/dd").format(content.draw),
                ),
                modifier = Modifier.padding(start = 8.dp),
                color = IMColorPalette.swatch3,
                style = ThemeAccessor.typography.b14,
            )
        }
    }
}

/*
 * Shows the detail page for one task and picks what to draw from the view model's load result.
 * TaskContentRoute records analytics, starts the first load and hands view-model calls down as
 * callbacks to the private TaskContentScreen. That screen draws the loaded page inside an intro
 * showcase and a notification-rationale scaffold, draws a loading layout while Idle, and draws a
 * pull-to-refresh error layout on Failure. rememberTransitionData turns the collapsing toolbar's
 * progress into three alpha values that the loaded page reads while the toolbar scrolls.
 */
package money.com.invoicemanager.feature.taskarea

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.LoadErrorContent
import money.com.invoicemanager.core.model.NotificationChannelType
import money.com.invoicemanager.core.ui.NotifyRequirementScaffold
import money.com.invoicemanager.core.ui.NotifyRequirementScaffoldDefaults
import money.com.invoicemanager.core.ui.ShareState
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.core.ui.rememberShareState
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScaffold
import money.com.invoicemanager.core.ui.showcase.rememberState
import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarState
import money.com.invoicemanager.core.ui.toolbar.rememberCollapsingToolbarScaffoldState
import money.com.invoicemanager.core.ui.toolbar.rememberCollapsingToolbarState
import money.com.invoicemanager.feature.taskarea.component.EmptyItem
import org.koin.androidx.compose.koinViewModel
import app.taskcenter.TaskContent
import app.taskcenter.TaskStatus
import java.time.ZonedDateTime
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.task.TaskUserStatus

@Composable
internal fun TaskContentRoute(
    taskId: Int,
    source: String?,
    shareState: ShareState,
    intentActionViewRequest: (Uri) -> Unit,
    onActionButtonClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onWebViewCreated: (WebView) -> Unit,
    viewModel: TaskContentViewModel = koinViewModel<TaskContentViewModel>(),
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val scope = rememberCoroutineScope()
    // Collecting here makes the route recompose on every new load result; the screen below only
    // reads the value and never writes it.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the analytics event and the first load run once when the route enters
    // composition, not on each recomposition; the empty onDispose means nothing is undone when it
    // leaves.
    DisposableEffect(Unit) {
        source?.let {
            analyticsHelper.trackTaskDetailOpened(source = it)
        }
        // Starts the load; until it finishes the state stays Idle and the loading layout is shown.
        viewModel.onAction(TaskLoadState.Initializing(taskId))
        onDispose {
        }
    }
    TaskContentScreen(
        taskContentUiState = uiState,
        shareState = shareState,
        onShowCaseCompleted = {
            viewModel.setPrefFlag(flag = true)
        },
        onActionButtonClick = { behavior, deepLink, onLogError ->
            scope.launch {
                // The action is built per click and then invoked with the launched coroutine's
                // scope, so its work is cancelled when this composition leaves. A null link passed
                // back is turned into an empty string before it reaches the caller's
                // onActionButtonClick.
                TaskRegistrationAction(
                    viewModel = viewModel,
                    taskId = taskId,
                    behavior = behavior,
                    onActionButtonClick = { onActionButtonClick(it ?: "") },
                    deepLink = deepLink,
                    onLogError = onLogError,
                )(this)
            }
        },
        intentActionViewRequest = intentActionViewRequest,
        onDismissRequest = onDismissRequest,
        onRefresh = {
            viewModel.onAction(TaskLoadState.Refresh(taskId))
        },
        onWebViewCreated = onWebViewCreated,
    )
}

/**
 * Has no view model of its own: every change goes out through the callbacks, so the preview can
 * drive it with a fixed Success state.
 */
@Composable
private fun TaskContentScreen(
    taskContentUiState: TaskAreaLoadResult,
    collapsingToolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
    shareState: ShareState,
    intentActionViewRequest: (Uri) -> Unit,
    onShowCaseCompleted: () -> Unit,
    onActionButtonClick: (behavior: String, deepLink: String, onLogError: suspend () -> Unit) -> Unit,
    onDismissRequest: () -> Unit,
    onRefresh: () -> Unit,
    onWebViewCreated: (WebView) -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val router = LocalIntentRouter.current
    val collapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(
        collapsingToolbarState = collapsingToolbarState,
    )

    val showCaseState = rememberState()
    // Built from the scaffold's toolbar state, so the alphas follow the same toolbar the loaded
    // page scrolls.
    val transitionData = rememberTransitionData(collapsingToolbarScaffoldState.toolbarState)

    // Scales the 375×210 reference banner to the screen width while keeping its ratio, using float
    // division since the width is a Float. For a 390 dp screen, 390 / 375 × 210 = 218.4, which
    // rounds to 218 dp.
    val toolbarImageHeight =
        (configuration.screenWidthDp / DesignReferenceSize.width * DesignReferenceSize.height).roundToInt().dp
    // Only the error layout sets this flag, just before it asks for a refresh. It drives the
    // pull-refresh spinner.
    var isRefreshing by remember { mutableStateOf(false) }
    val hostState = remember { SnackbarHostState() }
    val loadFailedMessage = stringResource(StringResources.loadFailed)

    // Runs again whenever a new load result arrives; any result other than Idle ends a pending
    // refresh, so the spinner stops on both success and a repeated failure.
    LaunchedEffect(taskContentUiState) {
        if (taskContentUiState != TaskAreaLoadResult.Idle) {
            isRefreshing = false
        }
    }

    // The showcase is shown only when the load succeeded and the Success state's flag asks for it,
    // after a 2800 ms delay. Finishing it stores the preference through onShowCaseCompleted.
    IntroShowCaseScaffold(
        showIntroShowCase = taskContentUiState is TaskAreaLoadResult.Success && taskContentUiState.showIntroShowCase,
        onShowCaseCompleted = {
            onShowCaseCompleted()
        },
        modifier = Modifier.safeDrawingPadding(),
        state = showCaseState,
        delayMillis = 2800,
        content = {
            when (taskContentUiState) {
                is TaskAreaLoadResult.Success -> {
                    // Wraps the loaded page with the default notification channel's id, two fixed
                    // tag strings and the rationale title, on the theme background with gray
                    // content and dark icons.
                    NotifyRequirementScaffold(
                        NotificationChannelType.Default.id,
                        "TaskContent",
                        "task",
                        stringResource(StringResources.notifyRequestTitle),
                        colors = NotifyRequirementScaffoldDefaults.colors(
                            containerColor = ThemeAccessor.colors.background,
                            contentColor = Color.Gray,
                            darkIcons = true,
                        ),
                    ) {
                        TaskContentLoadedScreen(
                            toolbarState = collapsingToolbarScaffoldState,
                            showCaseScope = this,
                            analyticsHelper = analyticsHelper,
                            snackbarHostState = hostState,
                            onDismissRequest = onDismissRequest,
                            onActionButtonClick = onActionButtonClick,
                            onWebViewCreated = onWebViewCreated,
                            intentActionViewRequest = intentActionViewRequest,
                            density = density,
                            toolbarImageHeight = toolbarImageHeight,
                            animationValue = transitionData,
                            uiState = taskContentUiState,
                            context = context,
                            shareState = shareState,
                            intentRouter = router,
                            errorMessage = loadFailedMessage,
                        )
                    }
                }

                // Idle is both the start state and the state while the first load runs.
                TaskAreaLoadResult.Idle -> {
                    TaskContentLoadingScreen(onDismissRequest = onDismissRequest)
                }

                is TaskAreaLoadResult.Failure -> {
                    // The refresh lambda raises the spinner before it calls onRefresh, so the
                    // indicator shows at once and stays up until a new non-Idle result clears it.
                    TaskContentErrorScreen(
                        isRefreshing = isRefreshing,
                        onDismissRequest = onDismissRequest,
                        onRefresh = {
                            isRefreshing = true
                            onRefresh()
                        },
                    )
                }
            }
        },
    )
}

/**
 * Draws the Success branch once for each value from PreviewContentProvider, in light and dark
 * theme. All callbacks do nothing.
 */
@PreviewLightDark
@Composable
fun TaskContentScreenPreview(
    @PreviewParameter(PreviewContentProvider::class) content: TaskContent,
) {
    IMTheme {
        TaskContentScreen(
            taskContentUiState = TaskAreaLoadResult.Success(
                true,
                content,
                false,
                IMColorPalette.swatch1,
                IMColorPalette.swatch31,
            ),
            collapsingToolbarState = rememberCollapsingToolbarState(),
            shareState = rememberShareState(),
            onShowCaseCompleted = {},
            onActionButtonClick = { _, _, _ -> },
            intentActionViewRequest = {},
            onDismissRequest = {},
            onRefresh = {},
            onWebViewCreated = {},
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
) {
    // The title slot is left empty, so the bar shows only its navigation icon on the surface
    // color.
    TopAppBar(
        title = {
        },
        navigationIcon = navigationIcon,
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ThemeAccessor.colors.surface,
            titleContentColor = ThemeAccessor.colors.text,
        ),
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TaskContentErrorScreen(
    isRefreshing: Boolean,
    onDismissRequest: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // refreshing comes from the screen's own flag, so the indicator stays up until the parent
    // resets that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
    )

    Column(
        modifier = modifier,
    ) {
        TopBar(
            navigationIcon = {
                IconButton(
                    onClick = onDismissRequest,
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
        )
        // weight(1f) makes the pull area fill all the height below the top bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .pullRefresh(pullRefreshState)
                .background(ThemeAccessor.colors.background),
        ) {
            // pullRefresh reacts to nested-scroll events, so the error content is made vertically
            // scrollable even though it fits. Without that a drag would not reach the pull-refresh
            // state.
            LoadErrorContent(
                modifier = Modifier
                    .matchParentSize()
                    .verticalScroll(
                        state = rememberScrollState(),
                    ),
            )
            // Declared after the content, so the Box draws it on top of the error content at the
            // top center.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
private fun TaskContentLoadingScreen(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        TopBar(
            navigationIcon = {
                IconButton(
                    onClick = onDismissRequest,
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
        )
        // Fills the height below the close bar with an empty placeholder until the load result
        // arrives.
        EmptyItem(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(ThemeAccessor.colors.background),
        )
    }
}

/**
 * Each anchor map needs at least two distinct keys: the smallest and largest keys bound a progress
 * range, and their values are the alphas at each end. An empty map makes max() throw.
 */
@Composable
private fun rememberTransitionData(
    toolbarState: CollapsingToolbarState,
    topBarAnchor: Map<Float, Float> = mapOf(0.5f to 1f, 0.3f to 0f),
    expandedAreaAnchor: Map<Float, Float> = mapOf(1f to 0f, 0.3f to 1f),
): TaskAreaAnimationState {
    // The starting values (card and expanded area visible, top bar hidden) hold until the first
    // progress value is read.
    val cardAlpha = remember { mutableStateOf(1f) }
    val expandedAreaAlpha = remember { mutableStateOf(1f) }
    val topBarAlpha = remember { mutableStateOf(0f) }

    // With the default top-bar anchors (0.3 to 0, 0.5 to 1), a progress of 0.4 gives a fraction of
    // 0.5, so the card and top bar are both at 0.5 alpha. At 0.5 or above the card is 0 and the
    // top bar is 1; at 0.3 or below the reverse holds. The card alpha uses this fraction but not
    // the anchor alphas.
    LaunchedEffect(toolbarState, topBarAnchor) {
        val maxFraction = topBarAnchor.keys.max()
        val minFraction = topBarAnchor.keys.min()
        val maxAlpha = topBarAnchor[maxFraction] ?: 1f
        val minAlpha = topBarAnchor[minFraction] ?: 1f
        // Maps the toolbar progress between the anchor keys onto the anchor alphas.
        snapshotFlow { toolbarState.progress }
            .collect { progress ->
                val fraction = ((progress - minFraction) / (maxFraction - minFraction)).coerceIn(0f, 1f)
                cardAlpha.value = 1f - fraction
                topBarAlpha.value = maxAlpha * fraction + minAlpha * (1f - fraction)
            }
    }
    // With the default anchors (0.3 to 1, 1 to 0), a progress of 0.65 gives a fraction of 0.5 and
    // an alpha of 0.5. The expanded area is fully shown at 0.3 or below and hidden at 1.
    LaunchedEffect(toolbarState, expandedAreaAnchor) {
        val maxFraction = expandedAreaAnchor.keys.max()
        val minFraction = expandedAreaAnchor.keys.min()
        val maxAlpha = expandedAreaAnchor[maxFraction] ?: 1f
        val minAlpha = expandedAreaAnchor[minFraction] ?: 1f
        snapshotFlow { toolbarState.progress }
            .collect { progress ->
                val fraction = ((progress - minFraction) / (maxFraction - minFraction)).coerceIn(0f, 1f)
                expandedAreaAlpha.value = maxAlpha * fraction + minAlpha * (1f - fraction)
            }
    }
    // The holder is created once around the same State objects, so readers see the collectors'
    // updates without a new holder being made.
    return remember { TaskAreaAnimationState(cardAlpha, expandedAreaAlpha, topBarAlpha) }
}

internal val SmallSpacing = 4.dp
internal val ToolbarImageHeight = 120.dp
internal val ExpandedToolbarHeight = 92.dp
/**
 * Width and height of the reference banner used to scale the toolbar image height to the screen
 * width.
 */
private val DesignReferenceSize = Size(375f, 210f)
internal val TopBarHeight = 64.dp

/**
 * Groups the shared dp values so callers outside this file read them from one place.
 */
internal object TaskContentScreenDesignSpec {
    val smallSpacing = SmallSpacing
    val topBarHeight = TopBarHeight
    val expandedToolbarHeight = ExpandedToolbarHeight
}

/**
 * Resource ids for the load-failure message and the notification rationale title.
 */
internal object StringResources {
    val loadFailed = R.string.task_load_failed
    val notifyRequestTitle = R.string.notification_rationale
}

/** One in-progress task that the user has not joined, for the preview. */
class PreviewContentProvider : PreviewParameterProvider<TaskContent> {
    /**
     * Dates are relative to the current time: the task starts now, ends in 7 days, draws in 14 and
     * expires in 30. Its status is in progress and the user has not joined.
     */
    override val values = sequenceOf(
        TaskContent(
            id = 1,
            title = "Task",
            bannerUrl = "",
            notice = null,
            description = "Description",
            start = ZonedDateTime.now(),
            end = ZonedDateTime.now().plusDays(7),
            draw = ZonedDateTime.now().plusDays(14),
            expired = ZonedDateTime.now().plusDays(30),
            rewards = listOf(TaskContent.Reward(1, "Reward", null, 1.0, 1)),
            hotness = 0,
            webUrl = "",
            behavior = null,
            status = TaskStatus.InProgress(TaskUserStatus.None),
            buttonBackgroundColor = "#01afa2",
            buttonLink = "",
            buttonText = "Join",
            buttonTextColor = "#ffffff",
        )
    )
}

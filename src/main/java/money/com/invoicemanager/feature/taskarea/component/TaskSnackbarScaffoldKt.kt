/*
 * Wraps screen content in a Box with a bottom-aligned snackbar that reports a completed task and
 * offers an action leading to task completion. rememberTaskSnackbarState builds a remembered
 * TaskSnackbarState from Koin-injected helpers, the current Context and a composition-bound
 * coroutine scope. TaskSnackbarScaffold watches state.taskIdState; each new non-null id logs an
 * analytics event, shows the snackbar and, if its action is tapped, calls openTaskCompletion. A
 * back press while the repository holds a pending task id also calls openTaskCompletion.
 * TaskSnackbar draws the bordered card, and OneRowSnackbar lays out its text and buttons in one or
 * two lines.
 */
package money.com.invoicemanager.feature.taskarea.component

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.navigation.LinkTypeProvider
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.taskarea.status.LogTaskBehaviorStatusMonitor
import money.com.invoicemanager.feature.taskarea.trackTaskCompleted
import org.koin.androidx.compose.get

/**
 * Sizing for OneRowSnackbar: minimum heights for one-line and wrapped text, the gap kept after the
 * text when there is no dismiss action, the top-to-first-baseline distance for wrapped text, and
 * the start padding.
 */
private val SingleLineHeight = 48.dp
private val TwoLineHeight = 68.dp
private val ButtonPadding = 8.dp
private val BaselineOffset = 30.dp
private val HorizontalPadding = 16.dp

/**
 * remember has no keys, so the state is built once for this call site and kept; later changes to
 * any argument, such as a new context or scope, are not picked up.
 */
@Composable
fun rememberTaskSnackbarState(
    intentFactory: IntentFactory = get(),
    statusMonitor: LogTaskBehaviorStatusMonitor = get(),
    linkTypeProvider: LinkTypeProvider = get(),
    prefsRepository: PrefsRepository = get(),
    context: Context = LocalContext.current,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): TaskSnackbarState = remember {
    TaskSnackbarState(context, intentFactory, statusMonitor, linkTypeProvider, prefsRepository, coroutineScope)
}

// Lays out the text with an optional action and dismiss action in one row,
// falling back to a taller two-line layout when the text wraps.
@Composable
private fun OneRowSnackbar(
    text: @Composable () -> Unit,
    action: (@Composable () -> Unit)? = null,
    dismissAction: (@Composable () -> Unit)? = null,
    dismissActionColor: Color
) {
    // The action and dismiss action are measured first with the full constraints, and the text
    // gets what is left. For example, with maxWidth 360px, a 100px action, no dismiss action and
    // ButtonPadding at 16px, the text may be at most 244px wide; the result is never below
    // minWidth. require throws if the text has no baselines.
    Layout(
        modifier = Modifier.padding(start = HorizontalPadding),
        content = {
            Box(Modifier.layoutId("text")) { text() }
            if (action != null) {
                Box(Modifier.layoutId("action")) { action() }
            }
            if (dismissAction != null) {
                Box(Modifier.layoutId("dismissAction")) {
                    // Providing the colour as LocalContentColor lets text or icons inside the
                    // dismiss action inherit it without being told.
                    CompositionLocalProvider(LocalContentColor provides dismissActionColor) {
                        dismissAction()
                    }
                }
            }
        },
        measurePolicy = { measurables, constraints ->
            val layoutWidth: Int = constraints.maxWidth
            val actionPlaceable =
                measurables.find { it.layoutId == "action" }?.measure(constraints)
            val dismissActionPlaceable =
                measurables.find { it.layoutId == "dismissAction" }?.measure(constraints)
            val actionWidth = actionPlaceable?.width ?: 0
            val actionHeight = actionPlaceable?.height ?: 0
            val dismissActionWidth = dismissActionPlaceable?.width ?: 0
            val dismissActionHeight = dismissActionPlaceable?.height ?: 0
            val textPlaceable =
                measurables.first { it.layoutId == "text" }.measure(
                    constraints.copy(
                        minHeight = 0,
                        maxWidth = (layoutWidth - actionWidth -
                                dismissActionWidth -
                                if (dismissActionWidth == 0) ButtonPadding.roundToPx()
                                else 0)
                            .coerceAtLeast(constraints.minWidth)
                    )
                )
            val firstBaseline = textPlaceable[FirstBaseline]
            require(firstBaseline != AlignmentLine.Unspecified) { "No baselines for text" }
            val lastBaseline = textPlaceable[LastBaseline]
            require(lastBaseline != AlignmentLine.Unspecified) { "No baselines for text" }

            val isOneRow = firstBaseline == lastBaseline

            val dismissActionPlaceableX = layoutWidth - dismissActionWidth
            val actionPlaceableX = dismissActionPlaceableX - actionWidth
            val textPlaceableX = 0
            val actionPlaceableY: Int
            val textPlaceableY: Int
            val height: Int
            if (isOneRow) {
                // One line: the height is at least 48dp, or the tallest button if that is taller,
                // and the text is centred vertically in it.
                height = maxOf(SingleLineHeight.roundToPx(),
                    maxOf(actionHeight, dismissActionHeight))
                textPlaceableY = (height - textPlaceable.height) / 2
                val actionBaseline = actionPlaceable?.get(FirstBaseline)
                // Moves the action so its first baseline lines up with the text's. For example,
                // with a height of 96px, a 40px-tall text gives textY 28; a text baseline of 30
                // puts the line at 58, and an action baseline of 40 gives actionY 18. An action
                // with no baseline is placed at the top.
                actionPlaceableY = if (actionBaseline != null &&
                    actionBaseline != AlignmentLine.Unspecified)
                    firstBaseline + textPlaceableY - actionBaseline else 0
            } else {
                // Wrapped text: the text is shifted so its first baseline sits BaselineOffset from
                // the top, e.g. 60px - 30px = a textY of 30 at density 2. The height is then at
                // least 68dp, or the text's bottom edge if that is lower.
                textPlaceableY = BaselineOffset.roundToPx() - firstBaseline
                height = maxOf(TwoLineHeight.roundToPx(), textPlaceable.height + textPlaceableY)
                // In the wrapped case the action is centred vertically rather than aligned to a
                // baseline.
                actionPlaceableY = if (actionPlaceable != null)
                    (height - actionPlaceable.height) / 2 else 0
            }
            val dismissActionPlaceableY = if (dismissActionPlaceable != null)
                (height - dismissActionPlaceable.height) / 2 else 0

            layout(layoutWidth, height) {
                // The dismiss action sits flush with the right edge, the action directly to its
                // left, and the text at the start.
                textPlaceable.place(textPlaceableX, textPlaceableY)
                dismissActionPlaceable?.place(dismissActionPlaceableX, dismissActionPlaceableY)
                actionPlaceable?.place(actionPlaceableX, actionPlaceableY)
            }
        }
    )
}

/**
 * Renders the card inside the app theme with the real message and a no-op action; whether it wraps
 * depends on the message length and the preview width.
 */
@Preview
@Composable
fun TaskOneLineSnackbarPreview() {
    IMTheme {
        TaskSnackbar(
            message = stringResource(R.string.task_snackbar_message),
            onActionClick = {}
        )
    }
}

/**
 * Builds the card: a rounded Surface whose text uses the given message and whose action is a
 * TextButton with a fixed label. No dismiss action is passed, so OneRowSnackbar takes
 * ButtonPadding off the text's width instead.
 */
@Composable
private fun TaskSnackbar(
    message: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(8.dp)
    // The padding comes before the border, so the border and background sit inside a 16dp outer
    // margin.
    Surface(modifier = modifier
        .padding(16.dp)
        .border(1.dp, IMColorPalette.swatch16, shape),
        shape = shape,
        color = IMColorPalette.swatch11) {
        OneRowSnackbar(
            text = {
                Text(
                    text = message,
                    color = IMColorPalette.swatch10,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            },
            action = {
                TextButton(
                    onClick = onActionClick,
                    modifier = Modifier.padding(ButtonPadding),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = IMColorPalette.swatch16
                    )
                ) { Text(
                    text = stringResource(R.string.task_switch_setting),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                ) }
            },
            dismissActionColor = SnackbarDefaults.actionColor
        )
    }
}

@Composable
fun TaskSnackbarScaffold(
    modifier: Modifier = Modifier,
    state: TaskSnackbarState = rememberTaskSnackbarState(),
    analyticsHelper: AnalyticsTracker = get(),
    taskRepository: TaskRepository = get(),
    content: @Composable BoxScope.() -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackBarHostState = remember { SnackbarHostState() }
    // The message is resolved from resources here and used for every snackbar this scaffold shows.
    val message: String = stringResource(R.string.task_snackbar_message)
    // Back handling is active only while the repository reports a pending task id; the id is read
    // again when the press arrives, and that back press does not fall through to other handlers.
    BackHandler(taskRepository.pendingTaskId != null) {
        taskRepository.pendingTaskId?.let { state.openTaskCompletion(it) }
    }
    // Keyed on the lifecycle owner: clears the repository's task-id callback when the owner is
    // destroyed, and removes the observer when this leaves composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                taskRepository.resetTaskIdCallback(null)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    LaunchedEffect(state) {
        // snapshotFlow emits only when the value changes, so setting the same id twice in a row
        // shows one snackbar. The collector also waits for each snackbar to finish before it reads
        // the next value.
        snapshotFlow { state.taskIdState }
            .filterNotNull()
            .collect { taskId ->
                analyticsHelper.trackTaskCompleted()
                // showSnackbar suspends until the snackbar is dismissed, times out or has its
                // action performed; only the action leads to openTaskCompletion.
                val result = snackBarHostState.showSnackbar(message)
                if (result == SnackbarResult.ActionPerformed) {
                    state.openTaskCompletion(taskId)
                }
            }
    }
    // content is composed before the host, so the snackbar is drawn on top of the screen.
    Box(modifier = modifier) {
        content()
        // performAction resumes the pending showSnackbar call with ActionPerformed.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) { snackbarData ->
            TaskSnackbar(
                message = snackbarData.visuals.message,
                onActionClick = { snackbarData.performAction() }
            )
        }
    }
}

/**
 * Same card and message as the one-line preview, used to check wrapped layout on a narrower
 * preview.
 */
@Preview
@Composable
fun TaskTwoLinesSnackbarPreview() {
    IMTheme {
        TaskSnackbar(
            message = stringResource(R.string.task_snackbar_message),
            onActionClick = {}
        )
    }
}

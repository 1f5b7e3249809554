/*
 * Draws one task-content row: a full-width rounded action button above an optional description, on
 * a swatch7 band, plus the two white showcase captions the showcase targets use. The click handler
 * is built once per state, snackbar host and failure message. The button takes clicks only while
 * the task is in progress and the user has not completed it, and it keeps the same colours when
 * disabled.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.taskcenter.TaskStatus
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.task.TaskUserStatus
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope

/**
 * The action button of a task with the task description below it. The button is showcase
 * target 0.
 */
@Composable
internal fun ActionButtonItem(
    showcase: IntroShowCaseScope,
    taskContentUiState: TaskAreaLoadResult.Success,
    analyticsHelper: AnalyticsTracker,
    onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    context: Context,
    router: IntentFactory,
    hostState: SnackbarHostState,
    loadFailedMessage: String,
) {
    // One 8 value sets both the column's top padding and the vertical gap between the button and
    // the description. The swatch7 background sits inside the 8 top padding, and the 16 padding
    // insets the button and text from the background edge.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .background(IMColorPalette.swatch7)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rebuilt only when the state, snackbar host or failure message changes; the tracker,
        // callback, context and router are not keys, so a new instance of only one of those keeps
        // the old handler.
        val onClick = remember(taskContentUiState, hostState, loadFailedMessage) {
            TaskContentActionClick(
                taskContentUiState,
                analyticsHelper,
                onActionButtonClick,
                context,
                router,
                hostState,
                loadFailedMessage,
            )
        }
        // Held in a local so the InProgress check below can smart-cast it and read userState; e.g.
        // InProgress with TaskCompleted gives a disabled button, and so does any status that is
        // not InProgress.
        val status = taskContentUiState.content.status
        // The disabled colours equal the enabled ones, so a disabled button looks the same and
        // only stops taking clicks.
        Button(
            onClick = onClick,
            modifier = with(showcase) {
                // Built inside the showcase scope so introShowCaseTarget can be reached there,
                // pairing the button with introShowCaseLargeText.
                Modifier
                    .fillMaxWidth()
                    .introShowCaseTarget(0, introShowCaseLargeText)
            },
            enabled = status is TaskStatus.InProgress && status.userState != TaskUserStatus.TaskCompleted,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = taskContentUiState.buttonBackgroundColor,
                contentColor = taskContentUiState.buttonTextColor,
                disabledContainerColor = taskContentUiState.buttonBackgroundColor,
                disabledContentColor = taskContentUiState.buttonTextColor,
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
            content = TaskContentButtonLabel(taskContentUiState).content,
        )
        val description = taskContentUiState.content.description
        // Null, empty and whitespace-only descriptions are skipped, so no blank Text adds height
        // and another 8 gap.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                color = IMColorPalette.swatch3,
                style = ThemeAccessor.typography.n14,
            )
        }
    }
}

/** Intro showcase text of the reward info: centered bold text, drawn in white regardless of theme. */
internal val introShowCaseText: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caption is read from TaskAreaStrings at composition, so it follows the current
        // locale.
        Text(
            text = stringResource(TaskAreaStrings.introShowCaseText),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** Intro showcase text of the action button: the larger variant, at 20 sp against 18 sp. */
internal val introShowCaseLargeText: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(TaskAreaStrings.introShowCaseLargeText),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

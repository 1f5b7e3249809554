package money.com.invoicemanager.feature.taskarea

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import app.taskcenter.TaskStatus

// Action button click: tracks in-progress tasks, then runs the action when logged in or opens the reward screen.
internal class TaskContentActionClick(
    private val taskContentUiState: TaskAreaLoadResult,
    private val analyticsHelper: AnalyticsTracker,
    private val onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    private val context: Context,
    private val router: IntentFactory,
    private val hostState: SnackbarHostState,
    private val loadFailedMessage: String,
) : () -> Unit {
    override fun invoke() {
        // Only in-progress tasks send the click event. This runs before the behavior check, so the
        // click is logged even when nothing else happens.
        when (val status = (taskContentUiState as TaskAreaLoadResult.Success).content.status) {
            is TaskStatus.InProgress ->
                analyticsHelper.trackTaskStatusClicked(
                    status.userState,
                )

            is TaskStatus.Ending -> {}
            TaskStatus.Pending -> {}
        }
        val behavior = (taskContentUiState as TaskAreaLoadResult.Success).content.behavior
        // With no behavior, the click does nothing beyond tracking.
        if (behavior != null) {
            if (taskContentUiState.isLogin) {
                // The suspend callback shows the load-failure snackbar; onActionButtonClick
                // decides when it runs.
                onActionButtonClick(behavior, taskContentUiState.content.buttonLink) {
                    hostState.showSnackbar(loadFailedMessage)
                }
            } else {
                // A user who is not logged in goes to onboarding, opened from this event, instead
                // of running the action.
                context.startActivity(
                    router.createOnboardingIntent(
                        true,
                        "task",
                    ),
                )
            }
        }
    }
}

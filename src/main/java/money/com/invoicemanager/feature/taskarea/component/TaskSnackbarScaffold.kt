/*
 * Supplies the snackbar contents for the task area, all drawn through showTaskSnackbar.
 * taskSnackbarContent passes it the current snackbar's message and an action callback. The two
 * preview lambdas pass fixed text with a no-op action, and snackbarActionContent is the action
 * label.
 */
package money.com.invoicemanager.feature.taskarea.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings

// Renders each snackbar of the host with the task snackbar layout.
internal val taskSnackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
    showTaskSnackbar(
        snackbarData.visuals.message,
        { snackbarData.b() },
    )
}

/**
 * Action label at 16.sp, using the string resource for the snackbar action.
 */
internal val snackbarActionContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.snackbarAction),
        fontSize = 16.sp,
        fontWeight = FontWeight.e(),
    )
}

internal val snackbarPreviewContent: @Composable () -> Unit = {
    showTaskSnackbar(
        stringResource(id = TaskAreaStrings.snackbarPreviewMessage),
        {},
    )
}

// Long message, to check how the snackbar wraps its text.
internal val snackbarLongMessagePreviewContent: @Composable () -> Unit = {
    showTaskSnackbar(
        "已完成任務並獲得抽獎資格！".repeat(3),
        {},
    )
}

/*
 * Load outcome for the task area: idle, success carrying content, login and showcase flags plus
 * button colors, or failure.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.ui.graphics.Color
import app.taskcenter.TaskContent
import java.util.UUID

sealed class TaskAreaLoadResult {
    object Idle : TaskAreaLoadResult()

    data class Success(
        val isLogin: Boolean,
        val content: TaskContent,
        val showIntroShowCase: Boolean,
        val buttonBackgroundColor: Color,
        val buttonTextColor: Color,
    ) : TaskAreaLoadResult()

    /**
     * The UUID makes two failures with the same throwable compare unequal.
     */
    data class Failure(val uuid: UUID, val throwable: Throwable) : TaskAreaLoadResult()
}

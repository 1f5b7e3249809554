/*
 * Holds a composable row-scope lambda that shows the loaded task's button text in the theme's
 * button label style.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import money.com.invoicemanager.core.designsystem.ThemeAccessor

// Label of the task action button.
internal class TaskContentButtonLabel(
    private val taskContentUiState: TaskAreaLoadResult,
) {
    /**
     * The state is cast to Success on each composition, so other states throw ClassCastException.
     */
    val content: @Composable RowScope.() -> Unit = {
        val buttonText = (taskContentUiState as TaskAreaLoadResult.Success).content.buttonText
        Text(
            text = buttonText,
            style = ThemeAccessor.typography.buttonLabel,
        )
    }
}

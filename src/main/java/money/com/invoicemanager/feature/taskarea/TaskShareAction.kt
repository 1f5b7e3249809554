/*
 * For a detail share, logs the task id to analytics, then opens the system chooser with a
 * plain-text send intent that holds the share message followed by the link.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.content.Intent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.ui.ShareResult

internal class TaskShareAction(
    private val result: ShareResult,
    private val analyticsHelper: AnalyticsTracker,
    private val taskContentUiState: TaskAreaLoadResult,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Any other ShareResult returns without tracking or sharing; a DetailShare requires
        // taskContentUiState to be Success, or the cast throws.
        if (result is ShareResult.DetailShare) {
            analyticsHelper.trackTaskShareClicked(
                taskId = (taskContentUiState as TaskAreaLoadResult.Success).content.id,
            )
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // message and link are joined with no separator, so message must already end with
                // any space wanted between them.
                putExtra(
                    Intent.EXTRA_TEXT,
                    StringBuilder(result.message).append(result.link.toString())
                        .toString(),
                )
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, null)
            context.startActivity(shareIntent)
        }
    }
}

/*
 * Hosts the task area Compose screen and picks its starting category from an integer page passed
 * in the launch intent. Clicks inside the screen become intents built by the injected
 * IntentFactory, and the injected analytics tracker is exposed to composables through
 * LocalAnalyticsHelper. Callers should build the launch intent with newIntent so that the extra
 * key matches the one read in onCreate.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class TaskAreaActivity : AppCompatActivity() {

    private val analyticsTracker by inject<AnalyticsTracker>()
    private val navigator by inject<IntentFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws content edge to edge behind the system bars, so the composables must handle
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val categoryPage: Int? = intent?.getIntExtra("categoryPage", 0)
        // Looks up the category whose page equals the extra. A missing extra reads as 0 and
        // selects the category with page 0 if there is one, while an unmatched page such as 99
        // falls back to Activity.
        val selectedCategory = TaskCenterCategory.values().associateBy { it.page }[categoryPage]
            ?: TaskCenterCategory.Activity

        setContent {
            CompositionLocalProvider(LocalAnalyticsHelper provides analyticsTracker) {
                IMTheme {
                    // The counsel click passes a task id that opens task content tagged with the
                    // source "list", while the board click opens the scan history screen.
                    TaskAreaRoute(
                        category = selectedCategory,
                        onCounselBoardClick = {
                            this@TaskAreaActivity.startActivity(
                                navigator.createScanHistoryIntent()
                            )
                        },
                        onCounselClick = {
                            this@TaskAreaActivity.startActivity(
                                navigator.createTaskContentIntent(
                                    taskId = it,
                                    source = "list"
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            categoryPage: Int?
        ): Intent {
            return Intent(context, TaskAreaActivity::class.java).apply {
                // A null page is stored as a null extra, which getIntExtra reads back as its
                // default 0.
                putExtra("categoryPage", categoryPage)
            }
        }
    }
}

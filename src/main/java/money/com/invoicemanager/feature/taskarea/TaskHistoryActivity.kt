/*
 * Hosts the task history screen: it injects the tracker and an IntentFactory through Koin, then
 * renders TaskHistoryRoute inside IMTheme. Tapping a card launches the task content screen with
 * the "history" source, and dismissing the route finishes the activity.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class TaskHistoryActivity : AppCompatActivity() {
    private val analytics: AnalyticsTracker by inject()
    /**
     * Koin's inject is lazy, so the factory is resolved on first use inside a card click rather
     * than during onCreate.
     */
    private val dataUtil: IntentFactory by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Provides the injected tracker through LocalAnalyticsHelper, so composables inside
            // TaskHistoryRoute can log events without injecting their own.
            CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                IMTheme {
                    TaskHistoryRoute(
                        onTaskCardClick = { id ->
                            startActivity(dataUtil.createTaskContentIntent(id, "history"))
                        },
                        onDismissRequest = this::finish,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras; the caller is responsible for starting it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TaskHistoryActivity::class.java)
        }
    }
}

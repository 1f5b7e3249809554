/*
 * Hosts the my-task screen: onCreate sets Compose content that provides the injected tracker,
 * applies IMTheme and shows MyTaskRoute, whose callbacks become navigation, where two start
 * activities from intents built by the injected factory and the dismiss request finishes this
 * activity.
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

/**
 * 我的任务 — Activity 入口。
 * 通过 [newIntent] 构造 Intent。
 */
class MyTaskActivity : AppCompatActivity() {
    /**
     * inject() resolves from Koin lazily on first read: the tracker when the content first
     * composes, the intent factory only when a navigation callback fires.
     */
    private val analytics: AnalyticsTracker by inject()
    private val intentFactory: IntentFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // This wraps the theme and the route so every composable below can read the tracker
            // through LocalAnalyticsHelper.
            CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                IMTheme {
                    // A card tap passes the tapped task id with the fixed tag "mine" to the
                    // task-content intent; the history request starts the carrier intent.
                    MyTaskRoute(
                        intentToTaskHistoryRequest = {
                            startActivity(intentFactory.createCarrierIntent())
                        },
                        onTaskCardClick = { taskId ->
                            startActivity(intentFactory.createTaskContentIntent(taskId, "mine"))
                        },
                        onDismissRequest = { finish() },
                    )
                }
            }
        }
    }

    companion object {
        /** 构造启动本 Activity 的 Intent。 */
        public fun newIntent(context: Context): Intent = Intent(context, MyTaskActivity::class.java)
    }
}

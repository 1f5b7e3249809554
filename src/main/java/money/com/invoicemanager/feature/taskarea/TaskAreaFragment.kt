/*
 * Shows the task-area tab as Compose UI hosted in a fragment, turning clicks and app links into
 * activity launches built by the injected IntentFactory. onCreateView supplies the analytics
 * tracker to the composition, wraps it in IMTheme and a Scaffold, and renders TaskAreaRoute.
 * onAppLink opens a task's content screen when an incoming task link carries an id.
 */
package money.com.invoicemanager.feature.taskarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import carrier.AppLinkFragment
import money.com.invoicemanager.AppLinkType
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

/**
 * 업무영역 메인 탭 화면입니다.
 */
class TaskAreaFragment : AppLinkFragment() {
    private val analytics by inject<AnalyticsTracker>()
    private val taskRepository by inject<IntentFactory>()
    /**
     * Delegated to Compose state so the read inside setContent is tracked; as a val it stays
     * TaskCenterCategory.Activity.
     */
    private val category by mutableStateOf(TaskCenterCategory.Activity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when this fragment's view is destroyed rather than when the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Composables under TaskAreaRoute read the tracker through LocalAnalyticsHelper
                // instead of taking it as a parameter.
                CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                    IMTheme {
                        Scaffold {
                            // The Scaffold's inner padding is passed on as the modifier, and the
                            // list click passes "list" as the second argument to
                            // createTaskContentIntent.
                            TaskAreaRoute(
                                modifier = Modifier.padding(it),
                                category = category,
                                onCounselBoardClick = { startActivity(taskRepository.createScanHistoryIntent()) },
                                onCounselClick = { task ->
                                    startActivity(taskRepository.createTaskContentIntent(task, "list"))
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getAppLinkKey(): String = "task"

    override fun onAppLink(linkType: AppLinkType) {
        // Only a Main.Task link with a non-null id launches anything; a null id or any other link
        // type is ignored.
        when (linkType) {
            is AppLinkType.Main.Task -> linkType.id?.let { taskId ->
                startActivity(taskRepository.createTaskContentIntent(taskId))
            }

            else -> Unit
        }
    }

    companion object
}

/*
 * Maps task-screen interactions onto named analytics events through AnalyticsTracker extensions,
 * each building an AnalyticsEvent from a name and an optional parameter list and passing it to
 * track. The category and status helpers log for only two cases each and drop every other value
 * without sending anything.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import money.com.invoicemanager.core.model.task.TaskUserStatus

fun AnalyticsTracker.trackTaskShareClicked(taskId: Int) = track(
    AnalyticsEvent(
        "task_share_clicked",
        listOf(AnalyticsEvent.Param("task_id", taskId.toString())),
    ),
)

/**
 * Only Activity and Challenge emit an event, and Activity is logged under the campaign event name;
 * any other category sends nothing.
 */
fun AnalyticsTracker.trackTaskCategoryClicked(category: TaskCenterCategory) {
    when (category) {
        TaskCenterCategory.Activity -> track(
            AnalyticsEvent(
                "task_Campaign_clicked",
                emptyList(),
            ),
        )

        TaskCenterCategory.Challenge -> track(
            AnalyticsEvent(
                "task_challenge_clicked",
                emptyList(),
            ),
        )

        else -> Unit
    }
}

/**
 * Both tracked statuses share one event name and differ only by the "type" param: None gives
 * "apply" and Participating gives "joined", while other statuses are ignored.
 */
fun AnalyticsTracker.trackTaskStatusClicked(taskUserStatus: TaskUserStatus) {
    when (taskUserStatus) {
        TaskUserStatus.None -> track(
            AnalyticsEvent(
                "task_CTA_clicked",
                listOf(AnalyticsEvent.Param("type", "apply")),
            ),
        )

        TaskUserStatus.Participating -> track(
            AnalyticsEvent(
                "task_CTA_clicked",
                listOf(AnalyticsEvent.Param("type", "joined")),
            ),
        )

        else -> Unit
    }
}

fun AnalyticsTracker.trackTaskCompleted() = track(AnalyticsEvent("task_complete", emptyList()))
fun AnalyticsTracker.trackTaskDetailOpened(source: String) = track(
    AnalyticsEvent(
        "task_detail_opened",
        listOf(AnalyticsEvent.Param("from", source)),
    ),
)

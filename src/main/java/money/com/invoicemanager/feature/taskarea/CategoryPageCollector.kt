/*
 * Turns page indices from a flow into category selections: emit hands each page to onPageSelected.
 * That method compares the page with each known category's page, logs the match through analytics
 * and only then calls onCategorySelected.
 */
package money.com.invoicemanager.feature.taskarea

import ci.l_2

import kotlinx.coroutines.flow.FlowCollector

import money.com.invoicemanager.core.analytics.AnalyticsHelper
import money.com.invoicemanager.core.model.task.TaskCenterCategory

class CategoryPageCollector(
    val analytics: AnalyticsHelper,
    val onCategorySelected: l_2<TaskCenterCategory, Unit>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageSelected(value)
    }

    suspend fun onPageSelected(page: Int) {
        // A page that matches neither category falls through both branches, so nothing is logged
        // and the callback is not called.
        if (page == TaskCenterCategory.Activity.page) {
            logTaskCenterCategory(analytics, TaskCenterCategory.Activity)
            onCategorySelected.invoke(TaskCenterCategory.Activity)
        } else if (page == TaskCenterCategory.Challenge.page) {
            logTaskCenterCategory(analytics, TaskCenterCategory.Challenge)
            onCategorySelected.invoke(TaskCenterCategory.Challenge)
        }
    }
}

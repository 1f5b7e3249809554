/*
 * Immutable screen state: counts of own and participating tasks, showcase flag and selected
 * category.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.model.task.TaskCenterCategory

data class TaskAreaUiState(
    val myTaskCount: Int,
    val participatingTaskCount: Int,
    val showIntroShowCase: Boolean,
    val category: TaskCenterCategory,
)

/*
 * Task-area events for initial load, refresh and tab toggle, each carrying the task-center
 * category it targets.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.model.task.TaskCenterCategory

sealed class TaskAreaEvent {
    data class Initial(val category: TaskCenterCategory) : TaskAreaEvent()
    data class Refresh(val category: TaskCenterCategory) : TaskAreaEvent()
    data class ToggleTab(val category: TaskCenterCategory) : TaskAreaEvent()
}

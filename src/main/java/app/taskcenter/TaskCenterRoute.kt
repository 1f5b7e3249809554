/*
 * Sealed set of task-center destinations: closed, locked, or a center opened on one category.
 */
package app.taskcenter

import money.com.invoicemanager.core.model.task.TaskCenterCategory

sealed class TaskCenterRoute {
    object Closed : TaskCenterRoute()
    object Locked : TaskCenterRoute()
    data class Center(val category: TaskCenterCategory) : TaskCenterRoute()
}

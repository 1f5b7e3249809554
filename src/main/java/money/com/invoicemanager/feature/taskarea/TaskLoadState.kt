/*
 * Task loading phase, either initializing or refreshing, tagged with the task id.
 */
package money.com.invoicemanager.feature.taskarea

sealed class TaskLoadState {
    data class Initializing(val taskId: Int) : TaskLoadState()
    data class Refresh(val taskId: Int) : TaskLoadState()
}

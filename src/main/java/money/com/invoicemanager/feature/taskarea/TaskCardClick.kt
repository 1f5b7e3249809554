/*
 * Builds a no-argument click action that reports the bound task's id, so a task with id 7 calls
 * onTaskCardClick(7).
 */
package money.com.invoicemanager.feature.taskarea

import app.taskcenter.TaskDetail

internal class TaskCardClick(private val onTaskCardClick: (Int) -> Unit, private val task: TaskDetail) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        onTaskCardClick(task.id)
    }
}

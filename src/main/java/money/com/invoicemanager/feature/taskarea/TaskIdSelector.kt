/*
 * Maps each task to its id, returned as Any?.
 */
package money.com.invoicemanager.feature.taskarea

import app.taskcenter.TaskDetail

internal object TaskIdSelector : Function1<TaskDetail, Any?> {
    override fun invoke(it: TaskDetail): Any? = it.id
}

/*
 * Wraps pagingItems.retry() as a function object, so callers can retry failed page loads.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.paging.compose.LazyPagingItems

import app.taskcenter.TaskDetail

internal class TaskContentRetryAction(
    private val pagingItems: LazyPagingItems<TaskDetail>
) : () -> Unit {
    override fun invoke() {
        pagingItems.retry()
    }
}

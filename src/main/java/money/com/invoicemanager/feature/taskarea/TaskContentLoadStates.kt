/*
 * Reads the paging source's refresh state anew on each call, leaving out the mediator's states, so
 * callers never hold a stale snapshot.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.taskcenter.TaskDetail

internal class TaskContentLoadStates(private val pagingItems: LazyPagingItems<TaskDetail>) :
    kotlin.jvm.functions.Function0<LoadState> {
    override fun invoke(): LoadState =
        pagingItems.loadState.source.refresh
}

/*
 * Wraps a flow of load states so each upstream value reaches the collector only while the item
 * list is non-empty.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.taskcenter.TaskDetail

internal class FilteredPagingStates(
    private val upstream: Flow<LoadState>,
    private val items: LazyPagingItems<TaskDetail>
) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        // The item count is checked at every emission, not once at subscription.
        upstream.collect(FilteredCollector(collector, items))
    }
}

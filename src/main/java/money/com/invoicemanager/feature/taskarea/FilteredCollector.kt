package money.com.invoicemanager.feature.taskarea

import androidx.paging.compose.LazyPagingItems

// Passes values on only while the list holds items.
internal class FilteredCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<T>,
    private val items: LazyPagingItems<*>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // itemCount is read on every emit, so values arriving while the list is empty are dropped,
        // not queued.
        if (items.itemCount != 0) {
            downstream.emit(value)
        }
    }
}

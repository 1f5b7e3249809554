/*
 * Wraps a LoadState flow so that each collection routes values through FilteredPagingCollector
 * before they reach the caller.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class FilteredPagingFlow(
    private val upstream: Flow<LoadState>,
    private val pagingItems: LazyPagingItems<out Any>,
) : Flow<LoadState> {
    public override suspend fun collect(collector: FlowCollector<LoadState>) {
        // Upstream is collected only when this flow is, and each collect builds its own wrapper
        // around the same pagingItems.
        this@FilteredPagingFlow.upstream.collect(FilteredPagingCollector<LoadState>(collector = collector, pagingItems = this@FilteredPagingFlow.pagingItems))
    }
}

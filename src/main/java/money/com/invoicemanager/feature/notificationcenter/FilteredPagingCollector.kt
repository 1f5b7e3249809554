/*
 * Forwards flow values to a wrapped downstream collector, gated on the size of the paging list.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
internal class FilteredPagingCollector<T>(
    private val collector: FlowCollector<T>,
    private val pagingItems: LazyPagingItems<out Any>,
) : FlowCollector<T> {
    /**
     * itemCount is read afresh on every emit, so a value dropped while the list is empty is not
     * replayed once items arrive.
     */
    public override suspend fun emit(value: T) {
        // Values are passed on only while the list holds items
        if (this@FilteredPagingCollector.pagingItems.itemCount != 0) {
            this@FilteredPagingCollector.collector.emit(value)
        }
    }
}

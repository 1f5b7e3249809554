/*
 * Supplies the refresh LoadState of the list's paging source. It is read at call time, so repeated
 * calls follow state changes. It excludes any remote mediator state.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import model.Notification2

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class PagingRefreshLambda(private val pagingItems: LazyPagingItems<Notification2.NotificationItem>) : () -> LoadState {
    public override fun invoke(): LoadState {
        return this.pagingItems.loadState.source.refresh
    }
}

/*
 * Button callback that asks the paging list to retry. Paging re-attempts only loads that are in
 * error, so a press does nothing when none have failed.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.paging.compose.LazyPagingItems
import model.Notification2

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private class PagingRetryLambda(private val pagingItems: LazyPagingItems<Notification2.NotificationItem>) : () -> Unit {
    public override fun invoke() {
        this.pagingItems.retry()
    }
}

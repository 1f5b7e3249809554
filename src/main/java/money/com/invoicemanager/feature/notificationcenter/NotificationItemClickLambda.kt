/*
 * Click handler used for notifications drawn as text. It hands the item's notificationId and
 * status to trackNotificationClick, then calls onClick with the item's id and link.
 */
package money.com.invoicemanager.feature.notificationcenter

import model.Notification2
import money.com.invoicemanager.core.analytics.AnalyticsTracker

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
internal class NotificationItemClickLambda(
    private val analyticsHelper: AnalyticsTracker,
    private val item: Notification2.NotificationItem,
    private val onClick: (Int, String) -> Unit,
) : () -> Unit {
    /**
     * The item is captured when the handler is built, so a click always reports that item even if
     * the list later changes.
     */
    public override fun invoke() {
        trackNotificationClick(
            analyticsHelper = this.analyticsHelper,
            notificationId = this.item.notificationId,
            status = this.item.status
        )
        this.onClick(this.item.id, this.item.link)
    }
}

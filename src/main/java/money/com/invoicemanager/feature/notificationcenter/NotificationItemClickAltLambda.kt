/*
 * Click handler used for notifications drawn with an image. Invoking it passes the item's
 * notificationId and status to trackNotificationClick, then calls onClick with the item's id and
 * link.
 */
package money.com.invoicemanager.feature.notificationcenter

import model.Notification2
import money.com.invoicemanager.core.analytics.AnalyticsTracker

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
internal class NotificationItemClickAltLambda(
    private val analyticsHelper: AnalyticsTracker,
    private val item: Notification2.NotificationItem,
    private val onClick: (Int, String) -> Unit,
) : () -> Unit {
    public override fun invoke() {
        trackNotificationClick(
            analyticsHelper = this.analyticsHelper,
            notificationId = this.item.notificationId,
            status = this.item.status
        )
        // Tracking runs first, so if it throws, onClick is never reached.
        this.onClick(this.item.id, this.item.link)
    }
}

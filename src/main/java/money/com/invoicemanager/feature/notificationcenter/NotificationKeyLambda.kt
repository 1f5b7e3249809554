/*
 * Returns a notification's id as an Any, the form a lazy list key takes; two items sharing an id
 * would yield equal keys.
 */
package money.com.invoicemanager.feature.notificationcenter

import model.Notification2

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private object NotificationKeyLambda : (Notification2.NotificationItem) -> Any {
    public override operator fun invoke(item: Notification2.NotificationItem): Any = item.id
}

/*
 * Extension functions on AnalyticsTracker that each build one AnalyticsEvent and pass it to track.
 * Message clicks send a type parameter, pull-to-refresh sends no parameters, and tab switches send
 * the content type's category.
 */
package money.com.invoicemanager.feature.notificationcenter

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

fun AnalyticsTracker.trackNotificationClick(isNew: Boolean, isRead: Boolean) {
    // isNew is checked first, so a message that is both new and read reports "new"; a message that
    // is neither reports "unread".
    val type = when {
        isNew -> "new"
        isRead -> "read"
        else -> "unread"
    }
    track(
        AnalyticsEvent(
            type = "notification_message_click",
            params = listOf(AnalyticsEvent.Param("type", type))
        )
    )
}

fun AnalyticsTracker.trackPullToRefresh() {
    track(AnalyticsEvent(type = "notification_refresh_pull", params = emptyList()))
}

fun AnalyticsTracker.trackTabSwitch(contentType: ContentType) {
    track(
        AnalyticsEvent(
            type = "notification_tab_switch",
            params = listOf(
                AnalyticsEvent.Param(
                    key = "type",
                    value = contentType.category
                )
            )
        )
    )
}

package app.notification

import java.time.ZonedDateTime

/**
 * One page of notifications as the app shows them; isRead and isNew are filled in from the stored
 * read map when the page is loaded.
 */
data class Notification2(
    val notifications: List<NotificationItem>,
) {
    data class NotificationItem(
        val id: Int,
        val title: String,
        val content: String,
        val url: String,
        val category: String,
        val time: ZonedDateTime,
        val badge: String?,
        val isPersonal: Boolean,
        val isRead: Boolean,
        val isNew: Boolean = false,
    )
}

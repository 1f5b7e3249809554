package app.notification

/**
 * Unread counts per notification group, as the status endpoint reports them.
 */
data class NotificationStatus(
    val personalUnreadMessageCount: Int,
    val systemUnreadMessageCount: Int,
)

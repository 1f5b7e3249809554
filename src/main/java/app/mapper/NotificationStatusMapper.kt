/*
 * Reduces the network notification status to personal and system unread counts, using 0 when
 * either is null.
 */
package app.mapper

import app.notification.NotificationStatus
import money.com.invoicemanager.core.network.model.NetworkNotificationStatus

fun NetworkNotificationStatus.toCounts() =
    NotificationStatus(
        personalUnreadMessageCount = data.personal ?: 0,
        systemUnreadMessageCount = data.system ?: 0
    )

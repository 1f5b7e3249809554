/*
 * Builds the notification list from the network resource, with one item per detail.
 */
package app.mapper

import app.notification.Notification2
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import money.com.invoicemanager.core.network.model.NetworkNotificationResource

fun NetworkNotificationResource.toNotificationList() =
    Notification2(
        notifications = data.details.map {
            // start is read as epoch seconds and placed in the device's time zone, so a start of 0
            // gives midnight 1970-01-01 UTC, shown in local time.
            val time =
                ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.start), ZoneId.systemDefault())
            Notification2.NotificationItem(
                id = it.id,
                title = it.title,
                content = it.content,
                url = it.link,
                category = it.category,
                time = time,
                badge = it.badge,
                isPersonal = true,
                isRead = false
            )
        }
    )

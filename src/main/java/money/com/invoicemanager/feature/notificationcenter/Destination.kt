/*
 * Bundles a UUID and a ContentType with a NotificationDestination as one immutable value.
 */
package money.com.invoicemanager.feature.notificationcenter

import notification.NotificationDestination
import java.util.UUID

data class Destination(
    val uuid: UUID,
    val contentType: ContentType,
    val notificationDestination: NotificationDestination,
)

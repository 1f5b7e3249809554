/*
 * Serves notifications from a bundled JSON asset instead of a network call, keeping only details
 * whose category matches when a category is given. Paging takes precedence over the column
 * request: when both offset and limit are set, the filtered details go through loadItems;
 * otherwise, asking for user_status swaps in a separate asset.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkNotificationResource

private suspend fun FakeNetworkLocalSource.getNotifications(
    offset: Int?,
    limit: Int?,
    columns: List<String>,
    category: String?
): NetworkNotificationResource {
    var notificationResource = assets.open("notifications.json").use {
        json.decodeFromStream<NetworkNotificationResource>(it)
    }

    val details: List<NetworkNotificationResource.Data.Detail> =
        notificationResource.data.details.filter {
            // A null category keeps every detail.
            category == null || it.category == category
        }

    notificationResource = when {
        offset != null && limit != null -> {
            notificationResource.copy(
                data = NetworkNotificationResource.Data(
                    details = details.loadItems(offset, limit)
                )
            )
        }
        columns.contains("user_status") -> {
            assets.open("notifications_only_status.json").use {
                json.decodeFromStream<NetworkNotificationResource>(it)
            }
        }
        else -> notificationResource
    }

    return notificationResource
}

package money.com.invoicemanager.core.network.fake

import money.com.invoicemanager.core.network.model.NetworkNotificationResource

internal suspend fun FakeNetworkProvider.getNotificationsSuspend(
    offset: Int?,
    limit: Int?,
    columns: List<String>,
    category: String
): NetworkNotificationResource {
    // getMarker throws first, so offset, limit, columns and category are never read.
    FakeNetworkProvider.getMarker(null)

    // No fake data is provided; this always fails.
    throw NullPointerException()
}

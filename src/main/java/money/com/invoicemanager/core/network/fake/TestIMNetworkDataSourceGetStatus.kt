package money.com.invoicemanager.core.network.fake

import money.com.invoicemanager.core.network.model.NetworkNotificationStatus

internal suspend fun FakeNetworkProvider.getStatusSuspend(): NetworkNotificationStatus {
    // Callers receive the NullPointerException raised by getMarker, not the one below.
    FakeNetworkProvider.getMarker(null)

    // No fake data is provided; this always fails.
    throw NullPointerException()
}

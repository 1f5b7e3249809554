/*
 * Decodes the status asset and replaces its data with two random counts, so repeated calls return
 * changing values.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkNotificationStatus

private suspend fun FakeNetworkLocalSource.getStatus(): NetworkNotificationStatus {
    // Both counts fall between 0 and 120 inclusive.
    return assets.open("notification_status.json").use {
        json.decodeFromStream<NetworkNotificationStatus>(it)
    }.copy(
        data = NetworkNotificationStatus.Data(
            (0..120).random(),
            (0..120).random()
        )
    )
}

/*
 * Answers a notification interaction log call with the fixed response decoded from a bundled JSON
 * asset, whatever the interaction.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkLogInteraction

private suspend fun FakeNetworkLocalSource.logInteractionWithNotification(): NetworkLogInteraction {
    return assets.open("notification_log.json").use {
        json.decodeFromStream<NetworkLogInteraction>(it)
    }
}

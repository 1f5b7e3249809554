/*
 * Answers a behavior log call with the fixed response decoded from a bundled JSON asset.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkLogBehavior

private suspend fun FakeNetworkLocalSource.logBehavior(): NetworkLogBehavior {
    return assets.open("behavior_log.json").use {
        json.decodeFromStream<NetworkLogBehavior>(it)
    }
}

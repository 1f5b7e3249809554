/*
 * Returns task content decoded straight from a bundled JSON asset, with no arguments and no change
 * to it.
 */
package money.com.invoicemanager.core.network.fake

import kotlinx.serialization.json.decodeFromStream
import money.com.invoicemanager.core.network.model.NetworkTaskContent

private suspend fun FakeNetworkLocalSource.getTaskContent(
): NetworkTaskContent {
    return assets.open("task_content.json").use {
        json.decodeFromStream<NetworkTaskContent>(it)
    }
}

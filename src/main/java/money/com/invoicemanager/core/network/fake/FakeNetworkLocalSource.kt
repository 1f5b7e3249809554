/*
 * Implements NetworkApi. Its companion helpers take the source instance as an explicit argument
 * and are typed to return an AssetManager, a Json, or a NetworkBehaviorLogItem list built from a
 * list, start and count, but each one throws NullPointerException.
 */
package money.com.invoicemanager.core.network.fake

import android.content.res.AssetManager
import kotlinx.serialization.json.Json
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem

class FakeNetworkLocalSource : NetworkApi {

    companion object {
        @JvmStatic
        fun getAssetManager(source: FakeNetworkLocalSource): AssetManager {
            throw NullPointerException()
        }

        @JvmStatic
        fun getJson(source: FakeNetworkLocalSource): Json {
            throw NullPointerException()
        }

        @JvmStatic
        fun loadItems(
            source: FakeNetworkLocalSource,
            items: List<NetworkBehaviorLogItem>,
            start: Int,
            count: Int
        ): List<NetworkBehaviorLogItem> {
            throw NullPointerException()
        }
    }

}

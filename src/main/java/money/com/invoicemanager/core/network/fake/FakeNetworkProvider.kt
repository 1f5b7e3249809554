/*
 * NetworkApi implementation whose static getMarker accepts a nullable provider and throws
 * NullPointerException unconditionally.
 */
package money.com.invoicemanager.core.network.fake

import money.com.invoicemanager.core.network.NetworkApi

class FakeNetworkProvider : NetworkApi {

    companion object {
        @JvmStatic
        fun getMarker(provider: FakeNetworkProvider?): Marker {
            throw NullPointerException()
        }
    }

}

/*
 * Reports internet availability as a cold Flow built from ConnectivityManager callbacks. Each
 * collection registers its own callback for networks with the internet capability and then emits
 * the active network's current state. After that it emits true whenever a network appears and, on
 * a loss, whether any tracked network remains. Ending collection unregisters the callback.
 */
package money.com.invoicemanager.core.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.getSystemService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityManagerNetworkMonitor(
    context: Context,
) : NetworkMonitor {
    private val isOnline: Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService<ConnectivityManager>()
        // Without the system service, the flow emits a single false and completes instead of
        // waiting for callbacks.
        if (connectivityManager == null) {
            channel.trySend(false)
            channel.close()
            return@callbackFlow
        }

        val callback = object : ConnectivityManager.NetworkCallback() {
            // Tracks the networks that are available, so losing one reports offline only once none
            // remain; with two networks up, losing one still emits true.
            private val networks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                networks += network
                channel.trySend(true)
            }

            override fun onLost(network: Network) {
                networks -= network
                channel.trySend(networks.isNotEmpty())
            }
        }

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback,
        )

        channel.trySend(connectivityManager.isNetworkOnline())

        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    override fun observeOnline(): Flow<Boolean> = isOnline

    /**
     * Before API 23 there is no activeNetwork, so the NetworkInfo check is used instead; a missing
     * network on either path yields false.
     */
    private fun ConnectivityManager.isNetworkOnline(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
            activeNetwork
                ?.let(::getNetworkCapabilities)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        else -> activeNetworkInfo?.isConnected
    } ?: false
}

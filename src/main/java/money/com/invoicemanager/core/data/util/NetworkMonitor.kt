/*
 * Exposes online status as a Flow of booleans for collectors to observe.
 */
package money.com.invoicemanager.core.data.util

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    fun observeOnline(): Flow<Boolean>
}

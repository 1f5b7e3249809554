/*
 * Contract for a store of pending events: loadFromStore reads the whole stored list, and
 * removeAllAndSetStore replaces it in one step.
 */
package money.com.invoicemanager.core.data.repository.cylario.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class GiftCardPendingEventStoreService<T>(
    protected val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    abstract suspend fun loadFromStore(): List<T>
    abstract suspend fun removeAllAndSetStore(events: List<T>)
}

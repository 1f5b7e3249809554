/*
 * Lazily loads a HotShop through a replaceable Deferred and exposes the latest result as Compose
 * state. Fetching, refetching and resetting all change deferred and value under one mutex, so they
 * never interleave; the launching methods run that work in the external scope.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import money.com.invoicemanager.feature.hotmap.domain.HotShop

data class LazyHotShop(private val externalScope: CoroutineScope, private val createDeferredBlock: () -> Deferred<HotShop?>) {
    private var deferred: Deferred<HotShop?>? = createDeferredBlock()
    private val valueState = mutableStateOf<HotShop?>(null)
    private val mutex = Mutex()
    var value: HotShop?
        get() = valueState.value
        private set(newValue) {
            valueState.value = newValue
        }

    /**
     * If a started deferred fails on await, one fresh deferred is created, stored and awaited; a
     * second failure yields null.
     */
    suspend fun fetchOrNull(): HotShop? = mutex.withLock {

        // 1. Ensure deferred exists
        val d = deferred ?: createDeferredBlock().also { deferred = it }

        // 2. Determine whether we should recreate if it fails
        val shouldRecreate = d.isActive || d.isCompleted || d.isCancelled

        // 3. Try awaiting it
        val result = runCatching { d.await() }.getOrElse {
            // Recreate only if the failed deferred had already been started
            if (shouldRecreate) {
                runCatching {
                    val newDeferred = createDeferredBlock()
                    deferred = newDeferred
                    newDeferred.await()
                }.getOrNull()
            } else{
                null
            }
        }

        // Null results are published too, so a failed fetch clears the shown shop.
        value = result

        result
    }

    fun performFetch(){
        externalScope.launch {
            fetchOrNull()
        }
    }

    /**
     * An in-flight deferred is kept and awaited again; only a completed one is dropped, which
     * forces a reload.
     */
    fun performRefetch(force: Boolean = true){
        externalScope.launch {
            mutex.withLock {
                deferred?.takeIf { it.isCompleted }?.let {
                    deferred = null
                }
                value = null
            }
            fetchOrNull()
        }
    }

    /**
     * Does the same clearing as performRefetch without fetching; the next fetchOrNull builds a new
     * deferred.
     */
    fun resetValue(){
        externalScope.launch {
            mutex.withLock {
                deferred?.takeIf { it.isCompleted }?.let {
                    deferred = null
                }
                value = null
            }
        }
    }
}

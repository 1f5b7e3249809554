/*
 * Keeps the pending gift card event list as one JSON string under a single key in private
 * SharedPreferences, with reads and writes run on the injected dispatcher. When the object is
 * built, it starts a coroutine that passes each observed value of that key to PendingEventLogger.
 * loadFromStore and removeAllAndSetStore share the key, so each write fully replaces what the next
 * load returns.
 */
package money.com.invoicemanager.core.data.repository.cylario.internal

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import money.com.invoicemanager.core.data.util.valueFlow
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem

internal class GiftCardPendingEventStoreServiceImpl(
    private val context: Context,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : GiftCardPendingEventStoreService<NetworkBehaviorLogItem>(dispatcher) {

    /**
     * SupervisorJob keeps a failure in one child coroutine from cancelling this scope.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * Lazy, so the preferences are opened only when first used, not in the constructor.
     */
    private val sharedPreference: SharedPreferences by lazy {
        context.getSharedPreferences("GiftCardEvent",
            Context.MODE_PRIVATE)
    }
    private val storeKey = "pending_event"

    init {
        scope.launch {
            // The empty catch swallows flow errors, so collection ends quietly instead of failing
            // the coroutine.
            sharedPreference.valueFlow { it.getString(storeKey, null) }
                .catch { }
                .collect(PendingEventLogger)
        }
    }

    override suspend fun loadFromStore(): List<NetworkBehaviorLogItem> =
        withContext(dispatcher) {
            sharedPreference
            // to handle gift card pending events crash when deserializing
            runCatching {
                val json = sharedPreference
                    .getString(storeKey, null) ?: return@withContext emptyList()
                Json.decodeFromString<List<NetworkBehaviorLogItem>>(json)
            }.getOrDefault(emptyList())
        }

    override suspend fun removeAllAndSetStore(events: List<NetworkBehaviorLogItem>) {
        withContext(dispatcher) {
            // commit writes synchronously and its boolean result is ignored. An empty list is
            // stored as "[]" and loads back as an empty list.
            with(sharedPreference.edit()) {
                putString(storeKey,
                    Json.encodeToString(events))
                commit()
            }
        }
    }

    private suspend fun removeAllFromStore() = withContext(dispatcher) {
        with(sharedPreference.edit()) {
            putString(storeKey, null,)
            commit()
        }
    }

    private suspend fun List<NetworkBehaviorLogItem>.toJsonString() = withContext(dispatcher) {
        Json.encodeToString(this@toJsonString)
    }
}

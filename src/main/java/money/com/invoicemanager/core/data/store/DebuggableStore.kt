/*
 * Wraps a Store so that every member delegates to it except stream. stream passes each read
 * response through a per-response hook labelled with tag, and the responses themselves reach
 * collectors unchanged.
 */
package money.com.invoicemanager.core.data.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * tag appears only in the message text.
 */
class DebuggableStore<Key: Any, OutPut: Any> (
    private val tag: String,
    private val delegate: Store<Key, OutPut>,
) : Store<Key, OutPut> by delegate {
    override fun stream(request: StoreReadRequest<Key>): Flow<StoreReadResponse<OutPut>> {
        // onEach forwards each response in order. runCatching stops an error response from
        // throwing here, so errors still arrive downstream as Error values.
        return delegate.stream(request).onEach { response ->
            // The debug message is built but not emitted anywhere.
            runCatching { response.throwIfError() }.exceptionOrNull()
            "[${tag}] origin:${response.origin}, response: ${response.responseType()}"
        }
    }
    /**
     * Exhaustive over the StoreReadResponse subtypes, so a new subtype stops this when from compiling.
     */
    private fun StoreReadResponse<*>.responseType(): String {
        return when (this) {
            is StoreReadResponse.Data -> "Data"
            is StoreReadResponse.Error.Exception -> "Exception"
            is StoreReadResponse.Error.Message -> "Message"
            is StoreReadResponse.Loading -> "Loading"
            is StoreReadResponse.NoNewData -> "NoNewData"
        }
    }
}

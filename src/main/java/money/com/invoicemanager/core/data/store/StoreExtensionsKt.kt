/*
 * Extensions that shorten Store5 setup: start a builder from a fetcher, attach a memory cache
 * policy configured by a lambda, and wrap a built store in DebuggableStore under a tag.
 */
package money.com.invoicemanager.core.data.store

import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

fun <Key : Any, Network : Any> StoreBuilder.Companion.withFetcher(
    fetcher: Fetcher<Key, Network>,
): StoreBuilder<Key, Network> = from(fetcher)

fun <Key : Any, OutPut : Any> Store<Key, OutPut>.debuggable(tag: String): Store<Key, OutPut> =
    DebuggableStore(tag, this)

fun <Key : Any, Output : Any> StoreBuilder<Key, Output>.withMemoryCachePolicy(
    block: MemoryPolicy.MemoryPolicyBuilder<Key, Output>.() -> Unit,
): StoreBuilder<Key, Output> {
    val builder = MemoryPolicy.builder<Key, Output>()
    builder.block()
    // The block has already configured the builder by now, so the built policy carries the
    // caller's settings.
    return cachePolicy(builder.build())
}

package money.com.invoicemanager.feature.widget.data

import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator
import org.mobilenativefoundation.store.store5.impl.storeBuilderFromFetcherAndSourceOfTruth

// Creates a store builder from a fetcher and a source of truth.
internal fun <Key : Any, Network : Any, Output : Any, Local : Any> StoreBuilder.Companion.buildStore(
    fetcher: Fetcher<Key, Network>,
    sourceOfTruth: SourceOfTruth<Key, Local>,
): StoreBuilder<Key, Output> {
    // No argument carries Output, so it comes from the expected result type or is given
    // explicitly. buildRecordStore gives it explicitly, pinning it to Record<Output>, the type its
    // validator checks.
    return storeBuilderFromFetcherAndSourceOfTruth(
        fetcher = fetcher,
        sourceOfTruth = sourceOfTruth,
    )
}

// Creates a store builder for record values that validates them with the given validator.
fun <Key : Any, Network : Any, Output : Any, Local : Any> StoreBuilder.Companion.buildRecordStore(
    recordFetcher: Fetcher<Key, Record<Network>>,
    recordSourceOfTruth: SourceOfTruth<Key, Record<Local>>,
    recordValidator: Validator<Record<Output>>,
) = buildStore<Key, Record<Network>, Record<Output>, Record<Local>>(
    fetcher = recordFetcher,
    sourceOfTruth = recordSourceOfTruth,
).validate(recordValidator)

// Default memory policy builder for record values.
internal inline fun <Key : Any, Value: Any> MemoryPolicy.Companion.defaultMemoryCache(): MemoryPolicy.MemoryPolicyBuilder<Key, Record<Value>> = MemoryPolicy.builder()

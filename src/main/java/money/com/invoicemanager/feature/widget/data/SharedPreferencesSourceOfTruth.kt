/*
 * Adapts a SharedPreferencesStore into a Store5 SourceOfTruth: each read, write and single delete
 * first maps the store key to a preference key string, then calls the matching preferences method,
 * while delete-all calls deleteAllFromKeyStore.
 */
package money.com.invoicemanager.feature.widget.data

import kotlinx.serialization.KSerializer
import money.com.invoicemanager.core.data.store.SharedPreferencesStore
import org.mobilenativefoundation.store.store5.SourceOfTruth

/**
 * Wraps the value serializer in Record's serializer so that the stored and returned values are
 * whole Record objects.
 */
internal fun <Key : Any, Local : Any> SharedPreferencesStore.toRecordSourceOfTruth(
    prefKeyConverter: suspend (key: Key) -> String,
    serializer: KSerializer<Local>,
) = toSourceOfTruth(prefKeyConverter, Record.serializer(serializer))

internal fun <Key : Any, Local : Any> SharedPreferencesStore.toSourceOfTruth(
    prefKeyConverter: suspend (key: Key) -> String,
    serializer: KSerializer<Local>,
) = SourceOfTruth.of<Key, Local, Local>(
    nonFlowReader = { key ->
        prefKeyConverter(key).run {
            getData(this, serializer)
        }
    },
    writer = { key: Key, input: Local ->
        prefKeyConverter(key).run {
            saveData(this, input, serializer)
        }
    },
    delete = { key ->
        prefKeyConverter(key).run {
            deleteData(this)
        }
    },
    deleteAll = {
        deleteAllFromKeyStore()
    },
)

/*
 * Stores serializable values as JSON strings in a private SharedPreferences file and records each
 * saved key in a string set under keyStoreName. saveData writes the value and then registers its
 * key, and deleteData removes both. Every rewrite of that key set happens under keyStoreMutex. All
 * work runs on Dispatchers.IO.
 */
package money.com.invoicemanager.core.data.store

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class SharedPreferencesStore(
    context: Context,
    val keyStoreName: String,
    private val sharedPreferencesName: String,
) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

    private val keyStoreMutex = Mutex()

    suspend fun <T> saveData(key: String, data: T, serializer: KSerializer<T>) =
        withContext(Dispatchers.IO) {
            // Serialization errors are thrown here, before anything is written.
            val jsonString = Json.encodeToString(serializer, data)
            sharedPreferences.edit { putString(key, jsonString) }
            // The value and the key set are written in separate edits; registering the key lets
            // deleteAllFromKeyStore find this entry later.
            saveToKeyStore(key)
        }

    suspend fun <T> getData(key: String, serializer: KSerializer<T>): T? =
        withContext(Dispatchers.IO) {
            val jsonString = sharedPreferences.getString(key, null)
            // Returns null when nothing is stored under key, while malformed JSON throws from
            // decodeFromString.
            jsonString?.let { Json.decodeFromString(serializer, it) }
        }

    suspend fun removeFromKeyStore(key: String) = withContext(Dispatchers.IO) {
        modifyKeyStore { it.remove(key) }
    }


    suspend fun saveToKeyStore(key: String) = withContext(Dispatchers.IO) {
        modifyKeyStore { it.add(key) }
    }

    // The keys of all saved entries are tracked as a string set stored under keyStoreName.
    private suspend fun modifyKeyStore(operation: (MutableSet<String>) -> Unit) =
        withContext(Dispatchers.IO) {
            keyStoreMutex.withLock {
                // The set is copied because Android forbids modifying the instance getStringSet
                // returns, and the mutex keeps two concurrent adds from both reading the old set
                // and losing a key.
                val keys =
                    sharedPreferences.getStringSet(keyStoreName, emptySet())?.toMutableSet()
                        ?: mutableSetOf()
                operation(keys)
                sharedPreferences.edit { putStringSet(keyStoreName, keys) }
            }
        }


    suspend fun deleteAllFromKeyStore() = withContext(Dispatchers.IO) {
        keyStoreMutex.withLock {
            val keys = sharedPreferences.getStringSet(this@SharedPreferencesStore.keyStoreName, emptySet())
                ?: emptySet()

            // Only keys recorded in the set are removed, in the same edit that empties it.
            sharedPreferences.edit {
                keys.forEach { remove(it) }
                putStringSet(this@SharedPreferencesStore.keyStoreName, emptySet())
            }
        }
    }

    suspend fun deleteData(key: String) = withContext(Dispatchers.IO) {
        sharedPreferences.edit { remove(key) }
        removeFromKeyStore(key)
    }

    suspend fun <T> getDataCatching(
        key: String,
        serializer: KSerializer<T>,
    ): Result<T?> = runCatching {
        // Failures from getData, such as a decode error, become Result.failure instead of
        // propagating.
        getData(key, serializer)
    }

    suspend fun <T> saveDataCatching(
        key: String,
        data: T,
        serializer: KSerializer<T>,
    ): Result<Unit> =
        runCatching {
            saveData(key, data, serializer)
        }
}

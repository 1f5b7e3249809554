/*
 * Turns SharedPreferences change callbacks into Flows. The event flow first emits an Initial event
 * that holds the preferences. It then emits one OnChange for each callback whose preferences and
 * key are both non-null, and it unregisters its listener when collection stops. valueFlow passes
 * each event's preferences through a reader, so collectors get the current value and then a fresh
 * value after every change.
 */
package money.com.invoicemanager.core.data.util

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

fun SharedPreferences.onChangeEventFlow(): Flow<PreferenceSource> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences: SharedPreferences?, key: String? ->
        if (preferences != null && key != null) {
            trySend(PreferenceSource.OnChange(preferences, key))
        }
    }
    send(PreferenceSource.Initial(this@onChangeEventFlow))
    // Holds the listener in the flow's context while it is registered
    coroutineContext[PreferenceListenerContext.Key]?.setListener(listener)
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose {
        unregisterOnSharedPreferenceChangeListener(listener)
        coroutineContext[PreferenceListenerContext.Key]?.setListener(null)
    }
}.flowOn(PreferenceListenerContext() + Dispatchers.Main)

fun <T> SharedPreferences.valueFlow(valueMapper: (SharedPreferences) -> T): Flow<T> =
    onChangeEventFlow().map { valueMapper(it.sharedPreferences) }

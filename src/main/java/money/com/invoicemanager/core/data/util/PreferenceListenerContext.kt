/*
 * Carries an optional SharedPreferences change listener inside a coroutine context, so code in
 * that coroutine can find it with coroutineContext[PreferenceListenerContext] and set or clear it.
 * The companion Key is what makes that lookup work.
 */
package money.com.invoicemanager.core.data.util

import android.content.SharedPreferences
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PreferenceListenerContext : AbstractCoroutineContextElement(Key) {
    @JvmField
    var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun setListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?){
        this.listener = listener
    }

    companion object Key : CoroutineContext.Key<PreferenceListenerContext>
}

/*
 * Labels where a SharedPreferences value came from: the first read (Initial) or a change to one
 * key (OnChange). Because the class is sealed, a when over it can be exhaustive.
 */
package money.com.invoicemanager.core.data.util

import android.content.SharedPreferences

sealed class PreferenceSource {
    abstract val sharedPreferences: SharedPreferences
    data class OnChange(
        override val sharedPreferences: SharedPreferences,
        val key: String,
    ) : PreferenceSource()

    data class Initial(
        override val sharedPreferences: SharedPreferences,
    ) : PreferenceSource()
}

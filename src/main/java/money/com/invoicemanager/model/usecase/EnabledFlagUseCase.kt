/*
 * Reads and writes the enabled flag on AppPreferences, passing each value through unchanged.
 */
package money.com.invoicemanager.model.usecase

import prefs.AppPreferences

class EnabledFlagUseCase(private val localSharedPreferences: AppPreferences) {

    fun isEnabled() =
        localSharedPreferences.enabled

    fun setEnabled(data: Boolean) {
        localSharedPreferences.enabled = data
    }
}

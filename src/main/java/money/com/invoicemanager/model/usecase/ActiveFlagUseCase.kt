/*
 * Reads and writes the active flag on the injected AppPreferences, with each call going straight
 * through.
 */
package money.com.invoicemanager.model.usecase

import prefs.AppPreferences

class ActiveFlagUseCase(private val localSharedPreferences: AppPreferences) {

    fun isActive() =
        localSharedPreferences.active

    fun setActive(data: Boolean) {
        localSharedPreferences.active = data
    }
}

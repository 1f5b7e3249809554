/*
 * Reads and writes two AppPreferences values, the integer limit and the on switch, with each call
 * passing straight through.
 */
package money.com.invoicemanager.model.usecase

import prefs.AppPreferences

class SettingsUseCase(private val localSharedPreferences: AppPreferences) {

    fun getLimit(): Int {
        return localSharedPreferences.limit
    }

    fun isOn(): Boolean {
        return localSharedPreferences.on
    }

    /**
     * SavedCountUseCase reads this same value.
     */
    fun setLimit(data: Int) {
        localSharedPreferences.limit = data
    }

    fun setOn(data: Boolean) {
        localSharedPreferences.on = data
    }
}

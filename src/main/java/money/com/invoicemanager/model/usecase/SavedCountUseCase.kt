/*
 * Returns the stored limit preference as the saved count, the same value SettingsUseCase.getLimit
 * reads.
 */
package money.com.invoicemanager.model.usecase

import prefs.AppPreferences

class SavedCountUseCase(private val localSharedPreferences: AppPreferences) {

    fun getSavedCount(): Int {
        return localSharedPreferences.limit
    }
}

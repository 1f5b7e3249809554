/*
 * Reads the dismissed flag from AppPreferences and can only clear it, never set it to true.
 */
package money.com.invoicemanager.model.usecase

import prefs.AppPreferences

class DismissFlagUseCase(private val localSharedPreferences: AppPreferences) {

    fun isDismissed() =
        localSharedPreferences.dismissed

    fun resetDismissed() {
        localSharedPreferences.dismissed = false
    }
}

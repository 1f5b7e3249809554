/*
 * Makes a one-time decision about the navigation balloon once prefs are initialized: users with a
 * blank money token get the balloon marked as not shown, then the decision is recorded.
 */
package money.com.invoicemanager

import kotlinx.coroutines.flow.FlowCollector
import app.model2.UserData

class PrefsStateCollector(private val application: MyApplication): FlowCollector<Pair<Boolean, UserData>> {

    /**
     * The guard reads the current prefsFlow value, not the emitted pair. Once
     * hasDeterminedShowingNavigationBalloon is true, later emissions do nothing, and emissions
     * where isInitialized is false are ignored entirely.
     */
    override suspend fun emit(pair: Pair<Boolean, UserData>) {
        val isInitialized = pair.first
        val user = pair.second

        if (isInitialized) {
            if (!MyApplication.getPrefsRepositoryOf(application).prefsFlow.value.hasDeterminedShowingNavigationBalloon) {
                if (user.moneyToken.isBlank()) {
                    MyApplication.getPrefsRepositoryOf(application).setNavigationBalloonShown(false)
                }

                MyApplication.getPrefsRepositoryOf(application).setDeterminedShowingNavigationBalloon(true)
            }
        }
    }
}

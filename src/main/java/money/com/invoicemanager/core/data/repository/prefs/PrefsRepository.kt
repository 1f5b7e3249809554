/*
 * Declares the preference store contract. Current values are read from prefsFlow, and the
 * isInitialized flow reports readiness. Every setter returns Unit and does not suspend, so no
 * setter returns the stored value; callers see changes only through the flows.
 */
package money.com.invoicemanager.core.data.repository.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import money.com.invoicemanager.core.model.task.TaskLogStatus

import app.model2.PrefsData

interface PrefsRepository {
    /**
     * This is a plain Flow, not a StateFlow, so it has no current value to read and must be
     * collected.
     */
    val isInitialized: Flow<Boolean>
    /**
     * As a StateFlow, this always holds a PrefsData snapshot that can be read at once.
     */
    val prefsFlow: StateFlow<PrefsData>

    /**
     * Null is accepted here.
     */
    fun setJsonMemberCards(json: String?)
    fun setNotificationReadMap(map: Map<Int, Boolean>)
    fun setAppVersion(versionName: String)
    fun markTaskLogged(behaviorId: String)
    fun setNavigationBalloonShown(shown: Boolean)
    fun setLastMemberCardModifiedTimeInSec(time: Long)
    fun setLastRemindKeepTheInvoiceTimeInMillis(millis: Long)
    fun setLastShownReviewDialogTimeInSec(time: Long)
    fun setNeverShowNotificationRequestDialog(never: Boolean)
    fun setSoundEnabled(enabled: Boolean)
    fun setDeterminedShowingNavigationBalloon(determined: Boolean)
    /**
     * Changes one id of the read map; setNotificationReadMap replaces the whole map.
     */
    fun setNotificationRead(id: Int, read: Boolean)
    fun setShownTaskAreaShowCase(shown: Boolean)
    fun setShownTaskContentShowCase(shown: Boolean)
    fun updateTaskLogStatus(behavior: String, status: TaskLogStatus)
    fun setLastSyncNotificationReadMapTimeInSec(time: Long)
    /**
     * Null is accepted here.
     */
    fun updateLastCheckWinningInvoicePeriod(period: String?)
    fun saveTaskBehaviorLogMap(map: Map<String, String>)
}

package money.com.invoicemanager.core.data.repository.prefs

import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.z0_2

import money.com.invoicemanager.core.model.task.TaskLogStatus

import app.model2.PrefsData

/**
 * Settings are changed through these setters and read back through prefsData, so a write shows up
 * there rather than as a return value.
 */
interface PrefsRepository {
    val isInitialized: e_2<Boolean>
    val prefsData: z0_2<PrefsData>

    fun setLanguage(language: String?)
    fun setThemeName(themeName: String?)
    fun setDeveloperMode(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setSyncEnabled(enabled: Boolean)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun setBiometricEnabled(enabled: Boolean)
    fun setCurrency(currency: String?)
    fun setConfig(config: Map<String, String?>?)
    fun setFirstOpen(isFirstOpen: Boolean)
    fun setTaskStatus(taskId: String?, status: TaskLogStatus?)
    fun setSessionToken(token: String?)
    fun setLatestSyncTime(timestamp: Long)
    fun setLatestUpdateTime(timestamp: Long)
    fun setLatestFetchTime(timestamp: Long)
    fun setLatestUploadTime(timestamp: Long)
    /**
     * Replaces the reading stats as one map keyed by id; setReadingStat changes a single id.
     */
    fun setReadingStats(readingStats: Map<Int, Boolean>?)
    fun setReadingStat(id: Int, read: Boolean)
}

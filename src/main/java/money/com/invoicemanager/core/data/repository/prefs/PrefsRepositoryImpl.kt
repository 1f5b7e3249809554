/*
 * Mirrors app preferences from SharedPreferences into a StateFlow of immutable PrefsData
 * snapshots. On construction, a background coroutine registers a change listener, loads every key
 * once through readPrefsData, sets isInitialized to true, and then stores a uuid if none exists.
 * The setters never assign the flow themselves; they write through SharedPreferences, and the
 * listener passes the changed key to prefsChangeKeyHandlers, which copy the current snapshot with
 * that one field replaced. Map-valued preferences are stored as Gson JSON strings, and the
 * merge-style setters edit a copy of the flow's current map and write the whole JSON back. The
 * initial load and every listener update both lock _prefsDataFlow.
 */
package money.com.invoicemanager.core.data.repository.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.util.androidId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model2.PrefsData
import money.com.invoicemanager.core.model.task.TaskLogStatus

/**
 * [PrefsRepository] implementation backed by [SharedPreferences] and Gson.
 */
class PrefsRepositoryImpl(
    appContext: Context,
    private val prefs: SharedPreferences,
    private val gson: Gson = Gson(),
) : PrefsRepository {

    /**
     * Runs the init load on the Default dispatcher, off the constructing thread; with
     * SupervisorJob, a failing child does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The PrefsData() defaults are the fallback for every absent key in readPrefsData and in
     * several change handlers.
     */
    private val defaultPrefsData = PrefsData()

    /**
     * Stays false until the init coroutine has placed the loaded snapshot in the flow; it is
     * exposed as isInitialized.
     */
    private val _multiModuleAppStartupFlow = MutableStateFlow(false)
    private val multiModuleAppStartupFlow: Flow<Boolean> = _multiModuleAppStartupFlow

    /**
     * Holds only defaults until readPrefsData finishes, so collectors that start early first see
     * default values.
     */
    private val _prefsDataFlow = MutableStateFlow(defaultPrefsData)
    private val prefsDataFlow: StateFlow<PrefsData> = _prefsDataFlow.asStateFlow()

    /**
     * Keeps a strong reference to the listener, because SharedPreferences does not hold one
     * itself; without it, the listener could be garbage-collected and updates would stop.
     */
    private var prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    // Builds the updated PrefsData for a changed key; keys not listed here are ignored.
    private val prefsChangeKeyHandlers: Map<String, (String, PrefsData, SharedPreferences) -> PrefsData?> = mapOf(
        "hasShownNavigationBalloon" to { key, data, sp ->
            data.copy(hasShownNavigationBalloon = sp.getBoolean(key, data.hasShownNavigationBalloon))
        },
        "lastRemindPeriod" to { key, data, sp ->
            data.copy(lastRemindKeepTheInvoiceTimeInMillis = sp.getLong(key, data.lastRemindKeepTheInvoiceTimeInMillis))
        },
        "lastMemberCardModifiedTimeInSec" to { key, data, sp ->
            data.copy(lastMemberCardModifiedTimeInSec = sp.getLong(key, data.lastMemberCardModifiedTimeInSec))
        },
        "notificationsReadMap" to { key, data, sp ->
            val typeToken = NotificationsReadMapFallbackType().type
            // If the key was removed, getString returns the JSON of the current map, so the
            // snapshot keeps its map rather than clearing it; the elvis covers a stored null.
            val value = sp.getString(key, gson.toJson(data.notificationReadMap, typeToken))
                ?: gson.toJson(data.notificationReadMap, typeToken)
            // Gson turns the JSON string keys into Int through the type token, so {"1":true}
            // parses to {1=true}.
            val map: Map<Int, Boolean> = gson.fromJson(value, typeToken)
            data.copy(notificationReadMap = map)
        },
        "lastShownReviewDialogTimeInSec" to { key, data, sp ->
            data.copy(lastShownReviewDialogTimeInSec = sp.getLong(key, data.lastShownReviewDialogTimeInSec))
        },
        "taskBehaviorLogMap" to { _, data, _ ->
            val typeToken = TaskBehaviorLogFallbackType().type
            // Unlike the other handlers, this one reads the class's own prefs rather than sp, and
            // falls back to defaultPrefsData's map, so removing the key resets the log map to the
            // default rather than keeping the current one.
            val value = prefs.getString(
                "taskBehaviorLogMap",
                gson.toJson(defaultPrefsData.taskBehaviorLogMap, typeToken)
            ) ?: gson.toJson(defaultPrefsData.taskBehaviorLogMap, typeToken)
            val map: Map<String, String> = gson.fromJson(value, typeToken)
            data.copy(taskBehaviorLogMap = map)
        },
        "total_new_inv" to { key, data, sp ->
            data.copy(totalNewInvoice = sp.getInt(key, data.totalNewInvoice))
        },
        "key_member_cards" to { key, data, sp ->
            data.copy(jsonMemberCards = sp.getString(key, defaultPrefsData.jsonMemberCards))
        },
        "aaid" to { key, data, sp ->
            data.copy(androidAdvertisingId = sp.getString(key, data.androidAdvertisingId))
        },
        "uuid" to { key, data, sp ->
            data.copy(uuid = sp.getString(key, data.uuid))
        },
        "exchange_isSound" to { key, data, _ ->
            data.copy(soundEnabled = prefs.getBoolean(key, data.soundEnabled))
        },
        "hasDeterminedShowingNavigationBalloon" to { key, data, sp ->
            data.copy(hasDeterminedShowingNavigationBalloon = sp.getBoolean(key, data.hasDeterminedShowingNavigationBalloon))
        },
        "isShownTaskAreaShowCase" to { key, data, sp ->
            data.copy(isShownTaskAreaShowCase = sp.getBoolean(key, data.isShownTaskAreaShowCase))
        },
        "lastCheckWinningInvoicePeriod" to { key, data, sp ->
            data.copy(lastCheckWinningInvoicePeriod = sp.getString(key, defaultPrefsData.lastCheckWinningInvoicePeriod))
        },
        "isNeverShowNotificationRequestDialog" to { key, data, sp ->
            data.copy(isNeverShowNotificationRequestDialog = sp.getBoolean(key, data.isNeverShowNotificationRequestDialog))
        },
        "VersionNumber" to { key, data, sp ->
            data.copy(versionName = sp.getString(key, data.versionName) ?: data.versionName)
        },
        "isShownTaskContentShowCase" to { key, data, sp ->
            data.copy(isShownTaskContentShowCase = sp.getBoolean(key, data.isShownTaskContentShowCase))
        },
        "lastSyncNotificationReadMapTimeInSec" to { key, data, sp ->
            data.copy(lastSyncNotificationReadMapTimeInSec = sp.getLong(key, data.lastSyncNotificationReadMapTimeInSec))
        },
    )

    /**
     * The listener is registered before the load, so a write that lands during the load is picked
     * up either by readPrefsData itself or by the listener once the lock is released.
     */
    init {
        scope.launch {
            registerPrefsListener()

            // Shares the lock with onPrefsChanged, so a listener update cannot interleave with the
            // read-and-assign and be lost.
            synchronized(_prefsDataFlow) {
                _prefsDataFlow.value = readPrefsData()
            }

            // Set only after the loaded snapshot is in the flow, so a collector that waits for
            // true sees real values rather than defaults.
            _multiModuleAppStartupFlow.value = true

            // If uuid is not set, generate one
            if (prefs.getString("uuid", "").isNullOrBlank()) {
                // Runs after isInitialized is already true, so the generated uuid reaches the flow
                // slightly later, through the listener's "uuid" handler.
                putStringPref(prefs, "uuid", appContext.androidId())
            }
        }
    }

    /**
     * Each change is applied only when the key is non-null, has a handler, and the handler returns
     * non-null; otherwise the snapshot is left as it is. For example, setSoundEnabled(false)
     * writes exchange_isSound, and the handler copies soundEnabled = false into the snapshot.
     */
    private fun onPrefsChanged(shared: SharedPreferences, key: String?) = synchronized(_prefsDataFlow) {
        // Read inside the lock, so the handler builds on the latest snapshot and not on one that
        // another update is replacing.
        val currData = _prefsDataFlow.value

        key?.let {
            prefsChangeKeyHandlers[key]?.invoke(key, currData, shared)
        }?.let {
            _prefsDataFlow.value = it
        }
    }

    /**
     * Rebuilds the whole snapshot from storage, with each absent key taking its value from
     * defaultPrefsData; it is called only from the init coroutine.
     */
    private fun readPrefsData(): PrefsData {
        return PrefsData(
            androidAdvertisingId =
                prefs.getString("aaid", defaultPrefsData.androidAdvertisingId),
            hasDeterminedShowingNavigationBalloon =
                prefs.getBoolean(
                    "hasDeterminedShowingNavigationBalloon",
                    defaultPrefsData.hasDeterminedShowingNavigationBalloon
                ),
            hasShownNavigationBalloon =
                prefs.getBoolean(
                    "hasShownNavigationBalloon",
                    defaultPrefsData.hasShownNavigationBalloon
                ),
            isNeverShowNotificationRequestDialog =
                prefs.getBoolean(
                    "isNeverShowNotificationRequestDialog",
                    defaultPrefsData.isNeverShowNotificationRequestDialog
                ),
            isShownTaskAreaShowCase =
                prefs.getBoolean(
                    "isShownTaskAreaShowCase",
                    defaultPrefsData.isShownTaskAreaShowCase
                ),
            isShownTaskContentShowCase =
                prefs.getBoolean(
                    "isShownTaskContentShowCase",
                    defaultPrefsData.isShownTaskContentShowCase
                ),
            jsonMemberCards =
                prefs.getString(
                    "key_member_cards",
                    defaultPrefsData.jsonMemberCards
                ),
            lastCheckWinningInvoicePeriod =
                prefs.getString(
                    "lastCheckWinningInvoicePeriod",
                    defaultPrefsData.lastCheckWinningInvoicePeriod
                ),
            lastMemberCardModifiedTimeInSec =
                prefs.getLong(
                    "lastMemberCardModifiedTimeInSec",
                    defaultPrefsData.lastMemberCardModifiedTimeInSec
                ),
            lastRemindKeepTheInvoiceTimeInMillis =
                prefs.getLong(
                    "lastRemindPeriod",
                    defaultPrefsData.lastRemindKeepTheInvoiceTimeInMillis
                ),
            lastShownReviewDialogTimeInSec =
                prefs.getLong(
                    "lastShownReviewDialogTimeInSec",
                    defaultPrefsData.lastShownReviewDialogTimeInSec
                ),
            lastSyncNotificationReadMapTimeInSec =
                prefs.getLong(
                    "lastSyncNotificationReadMapTimeInSec",
                    defaultPrefsData.lastSyncNotificationReadMapTimeInSec
                ),
            notificationReadMap =
                run {
                    // Missing or null stored text falls back to the JSON of the default map, so
                    // parsing always has a valid JSON string to work on.
                    val typeToken = NotificationsReadMapLoadType().type
                    val value = prefs.getString(
                        "notificationsReadMap",
                        gson.toJson(defaultPrefsData.notificationReadMap, typeToken)
                    ) ?: gson.toJson(defaultPrefsData.notificationReadMap, typeToken)
                    // The type token makes the object keys Int, so a stored {"3":false} loads as
                    // {3=false}.
                    gson.fromJson<Map<Int, Boolean>>(value, typeToken)
                },
            soundEnabled =
                prefs.getBoolean(
                    "exchange_isSound",
                    defaultPrefsData.soundEnabled
                ),
            taskBehaviorLogMap =
                run {
                    // Follows the same fallback pattern as notificationReadMap, but with String
                    // keys and values.
                    val typeToken = TaskBehaviorLogMapLoadType().type
                    val value = prefs.getString(
                        "taskBehaviorLogMap",
                        gson.toJson(defaultPrefsData.taskBehaviorLogMap, typeToken)
                    ) ?: gson.toJson(defaultPrefsData.taskBehaviorLogMap, typeToken)
                    // Values are TaskLogStatus names, as written by updateTaskLogStatus.
                    gson.fromJson<Map<String, String>>(value, typeToken)
                },
            totalNewInvoice =
                prefs.getInt(
                    "total_new_inv",
                    defaultPrefsData.totalNewInvoice
                ),
            uuid =
                prefs.getString(
                    "uuid",
                    defaultPrefsData.uuid
                ),
            versionName =
                prefs.getString(
                    "VersionNumber",
                    defaultPrefsData.versionName
                ) ?: defaultPrefsData.versionName
        )
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; that
     * in-memory change is what notifies the listener and updates the flow. The helpers return the
     * Editor, which no caller uses.
     */
    private fun putBooleanPref(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().apply {
            putBoolean(key, value)
            apply()
        }

    private fun putLongPref(preferences: SharedPreferences, key: String, value: Long) =
        preferences.edit().apply {
            putLong(key, value)
            apply()
        }

    /**
     * Passing null to putString removes the key, so a later read falls back to that key's default.
     */
    private fun putStringPref(preferences: SharedPreferences, key: String, value: String?) =
        preferences.edit().apply {
            putString(key, value)
            apply()
        }

    private fun registerPrefsListener() {
        prefs.registerOnSharedPreferenceChangeListener(createPrefsListener())
    }

    /**
     * Stores the listener in prefsChangeListener as a side effect, so the listener stays reachable
     * after registration.
     */
    private fun createPrefsListener(): SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { shared, key ->
            onPrefsChanged(shared, key)
        }.also {
            prefsChangeListener = it
        }

    /**
     * Emits false and then true once, after the init load, and stays true after that.
     */
    override val isInitialized: Flow<Boolean>
        get() = multiModuleAppStartupFlow

    override fun setJsonMemberCards(json: String?) {
        // Passing null removes the key, and the "key_member_cards" handler then falls back to
        // defaultPrefsData.jsonMemberCards.
        putStringPref(prefs, "key_member_cards", json)
    }

    override fun setNotificationReadMap(map: Map<Int, Boolean>) {
        // Replaces the whole stored map, with no merge against the flow's current map.
        val json = gson.toJson(map, NotificationsReadMapUpdateType().type)
        putStringPref(prefs, "notificationsReadMap", json)
    }

    override fun setAppVersion(versionName: String) {
        putStringPref(prefs, "VersionNumber", versionName)
    }

    override fun markTaskLogged(behaviorId: String) {
        // Builds from the flow's current snapshot, not from the stored string; removing an absent
        // behaviorId rewrites the same map unchanged.
        val type = TaskBehaviorLogRemoveType().type

        val map = _prefsDataFlow.value.taskBehaviorLogMap.toMutableMap()
        map.remove(behaviorId)
        val updatedMap = map.toMap()
        val json = gson.toJson(updatedMap, type)

        // The flow shows the removal only after the listener handles the "taskBehaviorLogMap"
        // change.
        putStringPref(prefs, "taskBehaviorLogMap", json)
    }

    override fun setNavigationBalloonShown(shown: Boolean) {
        putBooleanPref(prefs, "hasShownNavigationBalloon", shown)
    }

    override fun setLastMemberCardModifiedTimeInSec(time: Long) {
        putLongPref(prefs, "lastMemberCardModifiedTimeInSec", time)
    }

    override fun setLastRemindKeepTheInvoiceTimeInMillis(millis: Long) {
        putLongPref(prefs, "lastRemindPeriod", millis)
    }

    override fun setLastShownReviewDialogTimeInSec(time: Long) {
        putLongPref(prefs, "lastShownReviewDialogTimeInSec", time)
    }

    override fun setNeverShowNotificationRequestDialog(never: Boolean) {
        putBooleanPref(prefs, "isNeverShowNotificationRequestDialog", never)
    }

    override fun setSoundEnabled(enabled: Boolean) {
        putBooleanPref(prefs, "exchange_isSound", enabled)
    }

    override fun setDeterminedShowingNavigationBalloon(determined: Boolean) {
        putBooleanPref(prefs, "hasDeterminedShowingNavigationBalloon", determined)
    }

    /**
     * Merges into the flow's current map: {1=true} plus setNotificationRead(2, false) stores
     * {"1":true,"2":false}.
     */
    override fun setNotificationRead(id: Int, read: Boolean) {
        val type = NotificationReadItemType().type

        val map = _prefsDataFlow.value.notificationReadMap.toMutableMap()
        map[id] = read
        val updatedMap = map.toMap()
        val json = gson.toJson(updatedMap, type)

        // The flow's notificationReadMap changes only when the listener handles this write.
        putStringPref(prefs, "notificationsReadMap", json)
    }

    override fun setShownTaskAreaShowCase(shown: Boolean) {
        putBooleanPref(prefs, "isShownTaskAreaShowCase", shown)
    }

    override fun setShownTaskContentShowCase(shown: Boolean) {
        putBooleanPref(prefs, "isShownTaskContentShowCase", shown)
    }

    override fun updateTaskLogStatus(behavior: String, status: TaskLogStatus) {
        // Overwrites any earlier status for the same behavior; for example, {"a":"X"} with status
        // Y becomes {"a":"Y"}, storing the enum constant's name.
        val type = TaskBehaviorLogPutType().type

        val map = _prefsDataFlow.value.taskBehaviorLogMap.toMutableMap()
        map[behavior] = status.name
        val updatedMap = map.toMap()
        val json = gson.toJson(updatedMap, type)

        putStringPref(prefs, "taskBehaviorLogMap", json)
    }

    override val prefsFlow: StateFlow<PrefsData>
        get() = prefsDataFlow

    override fun setLastSyncNotificationReadMapTimeInSec(time: Long) {
        putLongPref(prefs, "lastSyncNotificationReadMapTimeInSec", time)
    }

    override fun updateLastCheckWinningInvoicePeriod(period: String?) {
        // Passing null removes the key, and the handler then falls back to defaultPrefsData's
        // period, not the current one.
        putStringPref(prefs, "lastCheckWinningInvoicePeriod", period)
    }

    override fun saveTaskBehaviorLogMap(map: Map<String, String>) {
        // Replaces the stored log map with the caller's map as given, discarding entries that are
        // not in it.
        val type = TaskBehaviorLogReplaceType().type
        val json = gson.toJson(map, type)
        putStringPref(prefs, "taskBehaviorLogMap", json)
    }
}

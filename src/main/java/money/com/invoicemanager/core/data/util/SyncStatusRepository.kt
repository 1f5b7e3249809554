/*
 * Exposes sync state as pending-change and error StateFlows, progress and last sync time, plus
 * suspending sync and reset actions.
 */
package money.com.invoicemanager.core.data.util

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.StateFlow
import app.model2.MapLocation

interface SyncStatusRepository {
    fun pendingChanges(): StateFlow<MapLocation?>

    fun syncErrors(): StateFlow<MapLocation?>

    suspend fun syncProgress(): Double?

    fun lastSyncedAt(): ZonedDateTime

    suspend fun syncNow()

    suspend fun resetSyncState()
}

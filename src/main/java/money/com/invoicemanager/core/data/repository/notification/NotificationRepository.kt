/*
 * Declares notification access: unread status as a suspend check or a StateFlow, paged items per
 * category, lookup by id, and suspending calls that report interactions and update grouping.
 */
package money.com.invoicemanager.core.data.repository.notification

import androidx.paging.PagingData
import app.notification.Notification2
import app.notification.NotificationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationRepository {
    suspend fun hasUnreadNotifications(): Boolean

    fun getUnreadState(): StateFlow<NotificationStatus>

    suspend fun reportNotificationInteraction(
        notificationId: Int,
        interaction: String
    ): Result<Unit>

    /**
     * Returns a Flow of PagingData, so items for the given category arrive page by page rather
     * than as one list.
     */
    fun getNotificationsByCategory(
        category: String,
    ): Flow<PagingData<Notification2.NotificationItem>>

    suspend fun updateNotificationGroup(
        type: String,
        groupBy: String
    ): Result<Unit>

    suspend fun getNotificationById(
        id: Int
    ): Result<Notification2.NotificationItem>
}

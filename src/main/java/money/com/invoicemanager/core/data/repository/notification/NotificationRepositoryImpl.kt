package money.com.invoicemanager.core.data.repository.notification

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.mapper.toCounts
import app.mapper.toNotificationList
import app.notification.Notification2.NotificationItem
import app.notification.NotificationStatus
import app.model2.PrefsData
import app.model2.UserData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.paging.NotificationPagingSource
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.network.NetworkApi
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class NotificationRepositoryImpl(
    private val networkDataSource: NetworkApi,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :  NotificationRepository {
    private val _unreadState = MutableStateFlow(NotificationStatus(personalUnreadMessageCount = 0, systemUnreadMessageCount = 0))
    private val unreadState: StateFlow<NotificationStatus> = _unreadState.asStateFlow()

    override fun getUnreadState(): StateFlow<NotificationStatus> = unreadState

    override suspend fun reportNotificationInteraction(
        notificationId: Int,
        interaction: String
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            networkDataSource.uploadLogInteraction(
                barcode = userData.barcode,
                uuid = prefs.uuid.orEmpty(),
                notificationId = notificationId,
                interaction = interaction
            )
        }
            .onSuccess { prefsRepository.setNotificationRead(notificationId, true) }
            .map { }
    }

    private val prefs: PrefsData
        get() = prefsRepository.prefsFlow.value
    private val userData: UserData
        get() = userDataRepository.userData

    override suspend fun updateNotificationGroup(
        type: String,
        groupBy: String
    ) : Result<Unit> = withContext(dispatcher) {
        runCatching {
            val status = networkDataSource.getNotificationStatus(
                barcode = userData.barcode,
                uuid = prefs.uuid.orEmpty(),
                type = type,
                groupBy = groupBy
            )
            _unreadState.value = status.toCounts()
        }
    }

    override suspend fun hasUnreadNotifications(): Boolean =withContext(dispatcher) {
            runCatching {
                val lastSync = prefsRepository.prefsFlow.value.lastSyncNotificationReadMapTimeInSec

                // The read map is refreshed at most once a month
                val windowStart = ZonedDateTime
                    .ofInstant(Instant.ofEpochSecond(lastSync), ZoneId.systemDefault())
                    .plusMonths(1)
                if (windowStart.isBefore(ZonedDateTime.now())) {
                    val readMap = mutableMapOf<Int, Boolean>()
                    val response = networkDataSource.getNotifications(
                        barcode = userData.barcode,
                        uuid = prefs.uuid.orEmpty(),
                        columns = listOf("id", "user_status"),
                        null,
                        null,
                        null
                    )
                    response.data.details.forEach { detail ->
                        val interaction = detail.interaction ?: return@forEach
                        if (interaction.seen > 0) {
                            readMap[detail.id] = interaction.clicked > 0
                        }
                    }
                    prefsRepository.setNotificationReadMap(readMap.toMap())
                    prefsRepository.setLastSyncNotificationReadMapTimeInSec(ZonedDateTime.now().toEpochSecond())
                }
            }
            .map { updateNotificationGroup("user_unread_count", "category") }
            .isSuccess
    }

    override fun getNotificationsByCategory(category: String): Flow<PagingData<NotificationItem>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            NotificationPagingSource(
                networkDataSource = networkDataSource,
                prefsRepository = prefsRepository,
                barcode = userData.barcode,
                uuid = prefs.uuid.orEmpty(),
                category = category
            )
        }.flow

    override suspend fun getNotificationById(id: Int): Result<NotificationItem> =
        withContext(dispatcher) {
            runCatching {
                val res = networkDataSource.getNotifications(
                    barcode = userData.barcode,
                    uuid = prefs.uuid.orEmpty(),
                    columns = emptyList(),
                    null,
                    null,
                    null
                )
                res.toNotificationList().notifications.first { it.id == id }
            }
        }
}

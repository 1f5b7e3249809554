/*
 * Turns screen events into notification paging streams and navigation targets. Every event passes
 * through one replaying shared flow: the NoAction sent at construction calls
 * hasUnreadNotifications and starts both category queries, while Click events become Destination
 * values.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import notification.NotificationDestination
import java.util.UUID

class NotificationCenterViewModel(
    private val notificationRepository: NotificationRepository,
    private val deepLinkHandler: DeepLinkHandler
) : ViewModel() {

    val notifications = notificationRepository.getUnreadState()
    /**
     * replay = 1 keeps the last event, so paging collectors that subscribe after init still
     * receive the NoAction.
     */
    private val actionStateFlow = MutableSharedFlow<NavigationEvent>(replay = 1)

    private val initializing = actionStateFlow.filterIsInstance<NavigationEvent.NoAction>()
        .onEach {
            // Initialization (loading data)
            notificationRepository.hasUnreadNotifications()
        }

    /**
     * flatMapLatest restarts the query on each NoAction, and cachedIn keeps loaded pages for new
     * collectors within viewModelScope.
     */
    val personalPagingData = initializing.flatMapLatest {
        notificationRepository.getNotificationsByCategory(ContentType.Personal.category)
    }.cachedIn(viewModelScope)

    val servicePagingData = initializing.flatMapLatest {
        notificationRepository.getNotificationsByCategory(ContentType.Service.category)
    }.cachedIn(viewModelScope)

    /**
     * WhileSubscribed(5000) keeps the upstream collection running for five seconds after the last
     * subscriber leaves.
     */
    val stateFlow = actionStateFlow.filterIsInstance<NavigationEvent.Click>().map { event ->
        val destination = when {
            // A link the handler accepts wins; otherwise the notification id selects the invoice
            // detail.
            deepLinkHandler.canHandleDeepLink(event.deepLink) -> {
                NotificationDestination.DeepLink(event.deepLink)
            }
            else -> NotificationDestination.InvoiceDetail(event.id)
        }
        // A fresh UUID keeps two clicks on the same notification from being equal values.
        Destination(
            uuid = UUID.randomUUID(),
            contentType = event.contentType,
            notificationDestination = destination
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000))

    /**
     * emit suspends, so each event is sent from a coroutine in viewModelScope.
     */
    val actionHandler: (NavigationEvent) -> Unit = {
        viewModelScope.launch {
            actionStateFlow.emit(it)
        }
    }

    init {
        actionHandler(NavigationEvent.NoAction)
    }

    fun updateStatus() {
        viewModelScope.launch {
            notificationRepository.updateNotificationGroup(
                "user_unread_count",
                "category"
            )
        }
    }
}

/*
 * Loads one notification by id, reports it as clicked, and exposes the outcome as a UiState.
 * Callers push ViewActions through onAction into a replaying shared flow. state maps each
 * Initialize to a repository lookup; on success it also sends an interaction report and refreshes
 * the notification group.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.notification.Notification2
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository

class NotificationContentViewModel(
    notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * A replay of one lets a collector that subscribes after the emission still receive the latest
     * action.
     */
    private val actionStateFlow = MutableSharedFlow<ViewAction>(replay = 1)

    val state: StateFlow<UiState> = actionStateFlow
        .filterIsInstance<ViewAction.Initialize>()
        .map { action ->
            val notification: Notification2.NotificationItem =
                notificationRepository.getNotificationById(action.id).getOrElse {
                    // A failed lookup ends this mapping early with Failure, so no interaction is
                    // reported.
                    return@map UiState.Failure(throwable = it)
                }

            val interactionResult = notificationRepository.reportNotificationInteraction(
                notificationId = action.id,
                interaction = "clicked"
            )
            // The unread-count refresh runs only after a successful report, but a failed report
            // still yields Shown.
            if (interactionResult.isSuccess) {
                notificationRepository.updateNotificationGroup(
                    type = "user_unread_count",
                    groupBy = "category"
                )
            }

            UiState.Shown(category = notification.category, url = notification.url)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Loading)

    val onAction: (ViewAction) -> Unit = { action ->
        viewModelScope.launch { actionStateFlow.emit(action) }
    }
}

/*
 * Backs a task area screen with two paged task lists and a UI state holding task counts, the
 * chosen category and whether the intro showcase should show. Events from actionHandler go into
 * one replaying shared flow, which is split by event type. Initial events, combined with user
 * data, reload both lists and the state, while ToggleTab and Refresh events only recompute the
 * state. The paged lists load nothing until an Initial event arrives.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskDetail

class TaskAreaViewModel(
    private val prefsRepository: PrefsRepository,
    taskRepository: TaskRepository,
    userDataRepository: UserDataRepository,
) : ViewModel() {
    val taskIdFlow: Flow<UUID> = taskRepository.getTaskIdFlow()

    /**
     * Only the latest event is replayed, so a collector that subscribes after an Initial was
     * followed by a ToggleTab sees no Initial and its tabFlow stays silent.
     */
    private val actionStateFlow = MutableSharedFlow<TaskAreaEvent>(replay = 1)

    private val initialTabFlow = actionStateFlow.filterIsInstance<TaskAreaEvent.Initial>()
        .map { it.category }

    private val tabChoiceTabFlow = actionStateFlow.filterIsInstance<TaskAreaEvent.ToggleTab>()
        .map { it.category }

    private val refreshTabFlow = actionStateFlow.filterIsInstance<TaskAreaEvent.Refresh>()
        .map { it.category }

    // Re-emits the initial tab whenever the user's barcode changes
    private val tabFlow = combine(
        initialTabFlow,
        userDataRepository.userDataFlow.distinctUntilChangedBy { it.barcode },
        ::Pair
    )
        .map { (category, _) -> category }

    /**
     * The emitted category is ignored. Each tabFlow emission, whether an Initial event or a
     * barcode change, restarts the Activity query. cachedIn shares the latest pages across
     * collectors.
     */
    val activityPages: Flow<PagingData<TaskDetail>> = tabFlow.flatMapLatest {
        taskRepository.getTasks(
            TaskCenterRoute.Center(
                TaskCenterCategory.Activity
            )
        )
    }.cachedIn(viewModelScope)

    /**
     * Same restart rule as activityPages, for the Challenge category.
     */
    val challengePages: Flow<PagingData<TaskDetail>> = tabFlow.flatMapLatest {
        taskRepository.getTasks(
            TaskCenterRoute.Center(
                TaskCenterCategory.Challenge
            )
        )
    }.cachedIn(viewModelScope)

    /**
     * Every category from any source refetches both counts, and a failed fetch counts as 0. The
     * showcase flag is read once per event, so a prefs change alone does not update the state.
     */
    val state: StateFlow<TaskAreaUiState?> = merge(tabFlow, tabChoiceTabFlow, refreshTabFlow).map {category->
        val myTaskCount = taskRepository.getMyTaskCount().getOrDefault(0)
        val participatingTaskCount = taskRepository.getParticipatingTaskCount().getOrDefault(0)
        TaskAreaUiState(
            myTaskCount = myTaskCount,
            participatingTaskCount = participatingTaskCount,
            showIntroShowCase = !prefsRepository.prefsFlow.value.isShownTaskAreaShowCase,
            category = category
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val actionHandler: (TaskAreaEvent) -> Unit = { action: TaskAreaEvent ->
        viewModelScope.launch {
            actionStateFlow.emit(action)
        }
    }

    /**
     * The state reflects this only after the next event.
     */
    fun setShowCaseShown(isShownTaskAreaShowCase:Boolean){
        prefsRepository.setShownTaskAreaShowCase(isShownTaskAreaShowCase)
    }
}

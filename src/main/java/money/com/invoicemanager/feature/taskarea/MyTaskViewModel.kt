/*
 * Turns navigation actions into a paged task list: actions pass through a replaying shared flow,
 * each HomeDestination starts a new repository query, and the paging stream is cached in the
 * ViewModel scope.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskDetail

@OptIn(
    kotlinx.coroutines.ExperimentalCoroutinesApi::class
)
class MyTaskViewModel(
    taskRepository: TaskRepository
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes after the init emit still receive that
     * action.
     */
    private val actionStateFlow = MutableSharedFlow<TaskAreaNavigation>(replay = 1)

    val pagedTasks: Flow<PagingData<TaskDetail>> = actionStateFlow
        .filterIsInstance<TaskAreaNavigation.HomeDestination>()
        .flatMapLatest {
            taskRepository.getTasks(TaskCenterRoute.Locked)
        }
        .cachedIn(viewModelScope)

    val onAction: (TaskAreaNavigation) -> Unit = { action ->
        viewModelScope.launch {
            actionStateFlow.emit(action)
        }
    }

    /**
     * Runs after the property initializers above, so onAction must stay declared before this
     * block.
     */
    init {
        onAction(TaskAreaNavigation.HomeDestination)
    }
}

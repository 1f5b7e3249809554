/*
 * Serves paged closed tasks for the history screen. Actions flow into a replaying shared flow, and
 * each Empty action restarts the repository query, cancelling the previous one, with the results
 * cached in viewModelScope.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.taskcenter.TaskCenterRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.task.TaskRepository

internal class TaskHistoryViewModel(
    taskRepository: TaskRepository,
) : ViewModel() {
    /**
     * Setting replay to 1 keeps the last action, so the paging chain still receives the Empty sent
     * from init even when it is collected later.
     */
    private val actionStateFlow = MutableSharedFlow<TaskAreaSideEffect>(replay = 1)
    val pagingData = actionStateFlow
        .filterIsInstance<TaskAreaSideEffect.Empty>()
        .flatMapLatest { taskRepository.getTasks(taskRoute = TaskCenterRoute.Closed) }
        .cachedIn(viewModelScope)
    val onAction: (TaskAreaSideEffect) -> Unit = { action ->
        viewModelScope.launch { actionStateFlow.emit(action) }
    }

    init {
        onAction(TaskAreaSideEffect.Empty)
    }
}

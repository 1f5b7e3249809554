/*
 * Loads a task's content for display and registers the user's participation in a task. Screen
 * actions go into a replaying shared flow, and each Initializing or Refresh action triggers a
 * repository fetch that becomes the state the UI observes. Registration checks the locally stored
 * behavior log before reporting to the server.
 */
package money.com.invoicemanager.feature.taskarea

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.isMemberOrNonMember
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.task.TaskLogStatus

class TaskContentViewModel(
    private val prefsRepository: PrefsRepository,
    private val taskRepository: TaskRepository,
    userDataRepository: UserDataRepository,
) : ViewModel() {

    /**
     * With replay of one, a collector that restarts after the five-second WhileSubscribed timeout
     * gets the last action again and reloads that task.
     */
    private val actionStateFlow = MutableSharedFlow<TaskLoadState>(
        replay = 1 // 重播一次最新狀態
    )


    /**
     * Initializing and Refresh both carry a task ID, and every emission of either causes a new
     * fetch. The state stays Idle until the first action arrives.
     */
    val uiState: StateFlow<TaskAreaLoadResult> = merge(
        actionStateFlow.filterIsInstance<TaskLoadState.Initializing>().map { it.taskId },
        actionStateFlow.filterIsInstance<TaskLoadState.Refresh>().map { it.taskId }
    ).map { taskId ->
        taskRepository.getTaskContent(taskId).fold(
            onSuccess = { taskContent ->
                TaskAreaLoadResult.Success(
                    isLogin = userDataRepository.userData.type.isMemberOrNonMember(),
                    content = taskContent,
                    showIntroShowCase = !prefsRepository.prefsFlow.value.isShownTaskContentShowCase,
                    buttonBackgroundColor = Color(AndroidColor.parseColor(taskContent.buttonBackgroundColor)),
                    buttonTextColor = Color(AndroidColor.parseColor(taskContent.buttonTextColor))
                )
            },
            onFailure = { throwable ->
                TaskAreaLoadResult.Failure(
                    uuid = UUID.randomUUID(),
                    throwable = throwable
                )
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = TaskAreaLoadResult.Idle
    )



    /**
     * Emitting in a launched coroutine lets the UI call this from a plain callback.
     */
    val onAction:(TaskLoadState)-> Unit = { state ->
        viewModelScope.launch {
            actionStateFlow.emit(state)
        }
    }


    fun setPrefFlag(flag: Boolean) {
        prefsRepository.setShownTaskContentShowCase(flag)
    }

    internal suspend fun startTaskRequest(taskId: Int, behavior: String): TaskRequestResult {
        // Any stored entry for the behavior counts as already registered, whatever its status, and
        // no server call is made.
        if (prefsRepository.prefsFlow.value.taskBehaviorLogMap[behavior] != null) {
            taskRepository.markTaskAsRead(taskId)
            return TaskRequestResult.AlreadyExist
        } else {
            // For task 7 the logged behavior is "participate_task[7]". If logging fails, nothing
            // is marked or stored, so a later call will try again.
            val result = taskRepository.logBehavior("participate_task[$taskId]").fold(
                onSuccess = {
                    taskRepository.markTaskAsRead(taskId)
                    prefsRepository.updateTaskLogStatus(
                        behavior,
                        TaskLogStatus.UnFinished
                    )
                    TaskRequestResult.RegisterSuccess
                },
                onFailure = {
                    TaskRequestResult.RegisterError
                }
            )
            return result
        }
    }
}

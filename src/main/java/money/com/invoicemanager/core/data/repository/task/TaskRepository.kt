package money.com.invoicemanager.core.data.repository.task

import androidx.paging.PagingData

import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskContent
import app.taskcenter.TaskDetail

import java.util.UUID

import kotlin.Result

import kotlinx.coroutines.flow.e_2

interface TaskRepository {
    /**
     * Each suspending call returns a Result, so failures reach callers as values, not as thrown
     * errors.
     */
    suspend fun tasksCount(): Result<Int>
    suspend fun unfinishedTasksCount(): Result<Int>
    suspend fun reportBehavior(behavior: String): Result<Int>
    /**
     * Not suspending: it returns a paged stream for the given route.
     */
    fun getTasks(type: TaskCenterRoute): e_2<PagingData<TaskDetail>>
    suspend fun getTask(id: Int): Result<TaskContent>
    suspend fun clearTasks(): Result<Unit>
    val currentTaskId: e_2<UUID?>
    var currentTasksCount: Int?
}

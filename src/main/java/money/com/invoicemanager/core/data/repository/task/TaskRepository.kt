/*
 * Declares the task-center contract. Suspend calls return Result, task lists come as paged flows
 * chosen by route, and task ids arrive as a UUID flow beside the mutable pendingTaskId.
 */
package money.com.invoicemanager.core.data.repository.task

import androidx.paging.PagingData

import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskContent
import app.taskcenter.TaskDetail

import java.util.UUID

import kotlin.Result

import kotlinx.coroutines.flow.Flow

interface TaskRepository {
    suspend fun getMyTaskCount(): Result<Int>
    suspend fun getParticipatingTaskCount(): Result<Int>
    /**
     * On success the count itself may be null.
     */
    suspend fun logBehavior(behavior: String): Result<Int?>
    fun getTasks(taskRoute: TaskCenterRoute): Flow<PagingData<TaskDetail>>
    suspend fun getTaskContent(id: Int): Result<TaskContent>
    suspend fun sync(): Result<Unit>
    fun getTaskIdFlow(): Flow<UUID>
    /**
     * This is a var, so any holder of the repository can both read and overwrite it.
     */
    var pendingTaskId: Int?
    fun markTaskAsRead(taskId: Int)
    fun resetTaskIdCallback(taskId: Int?)
}

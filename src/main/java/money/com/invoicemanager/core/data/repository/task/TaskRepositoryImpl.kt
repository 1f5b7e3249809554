/*
 * Fetches task counts, paged task lists and task content from the network API for the current
 * user's barcode and the stored uuid. Each suspend call runs on the injected dispatcher inside
 * runCatching, so network or mapping errors come back as a failed Result instead of being thrown.
 * The sync method merges participating tasks into the saved behavior log map. The logBehavior
 * method emits a new UUID on success, and getTaskIdFlow exposes those events. The pendingTaskId
 * and readTaskIds values are held only in memory.
 */
package money.com.invoicemanager.core.data.repository.task

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.mapper.fromCode
import app.mapper.toTaskContent
import app.mapper.toTaskDetail
import money.com.invoicemanager.core.data.paging.TaskPagingSource
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.task.TaskLogStatus
import money.com.invoicemanager.core.model.task.TaskUserStatus
import money.com.invoicemanager.core.network.NetworkApi
import app.taskcenter.TaskCenterRoute
import app.taskcenter.TaskContent
import app.taskcenter.TaskDetail
import app.taskcenter.TaskStatus
import java.util.UUID

class TaskRepositoryImpl(
    private val networkDataSource: NetworkApi,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): TaskRepository {

    /**
     * The flow has no replay or buffer, so a UUID emitted while nothing is collecting is lost, and
     * emit waits for any active collectors to take it.
     */
    private val uuidEvents = MutableSharedFlow<UUID>()
    override fun getTaskIdFlow(): Flow<UUID> = uuidEvents

    override var pendingTaskId: Int? = null

    private val readTaskIds = mutableSetOf<Int>()

    /**
     * The prefs value is read fresh on every access, so each request uses the current uuid and log
     * map rather than a copy taken at construction.
     */
    private val prefs get() = prefsRepository.prefsFlow.value
    private fun getCurrentUser() = userDataRepository.userData

    override suspend fun getParticipatingTaskCount(): Result<Int> = withContext(dispatcher) {
        runCatching {
            networkDataSource.getTasks(
                barcode = getCurrentUser().barcode,
                uuid = prefs.uuid.orEmpty(),
                offset = null,
                limit = null,
                columns = listOf("id", "user_status"),
                isExpired = 0,
                isParticipate = 1
            ).data
                .details
                .count { taskDetail ->
                    val status = taskDetail.status.fromCode()
                    // A status code that fromCode cannot map gives null and is not counted, and
                    // neither is any InProgress task whose user state is not Participating.
                    status is TaskStatus.InProgress && status.userState == TaskUserStatus.Participating
                }
        }
    }

    override fun getTasks(taskRoute: TaskCenterRoute): Flow<PagingData<TaskDetail>> = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = { TaskPagingSource(networkDataSource, getCurrentUser().barcode, prefs.uuid.orEmpty(), taskRoute) }
    ).flow

    override suspend fun sync(): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val networkData = networkDataSource.getTasks(
                barcode = getCurrentUser().barcode,
                uuid = prefs.uuid.orEmpty(),
                offset = null,
                limit = null,
                columns = listOf("id", "requirement", "user_status"),
                isExpired = 0,
                isParticipate = 1
            )

            // The map starts as the saved entries minus those still marked UnFinished. For
            // example, saved {a: Finished, b: UnFinished} with participating behaviors b and c
            // becomes {a: Finished, b: UnFinished, c: UnFinished}. If b is no longer
            // participating, it is dropped.
            val latestMap = prefs.taskBehaviorLogMap
                .filterValues { value: String -> value != TaskLogStatus.UnFinished.name }
                .toMutableMap()

            networkData.data
                .details
                .mapNotNull { networkDetail -> networkDetail.status.fromCode()?.let { networkDetail.toTaskDetail(it) } }
                .forEach { detail ->
                    when (val status = detail.status) {
                        is TaskStatus.InProgress -> {
                            if (status.userState == TaskUserStatus.Participating) {
                                val behavior = detail.behavior
                                // An entry is only added when the behavior has none, so a status
                                // kept from prefs, such as Finished, is never overwritten here.
                                // Tasks with a null behavior are skipped.
                                if (behavior != null && latestMap[behavior] == null) {
                                    latestMap[behavior] = TaskLogStatus.UnFinished.name
                                }
                            }
                        }
                        is TaskStatus.Ending -> {}
                        TaskStatus.Pending -> {}
                    }
                }

            // The whole rebuilt map is saved, so stale UnFinished entries filtered out above are
            // removed from storage.
            prefsRepository.saveTaskBehaviorLogMap(latestMap.toMap())
        }
    }

    override suspend fun getTaskContent(id: Int): Result<TaskContent> = withContext(dispatcher) {
        runCatching {
            val content = networkDataSource.getTaskContent(getCurrentUser().barcode, prefs.uuid.orEmpty(), id)
            // A status code that fromCode cannot map throws, and runCatching turns that into a
            // failed Result.
            content.data.status.fromCode()
                ?.let { content.toTaskContent(it) }
                ?: throw IllegalStateException("getTaskDetail illegal NetworkTaskDetail.Data.status: " + content.data.status)
        }
    }

    override suspend fun logBehavior(behavior: String): Result<Int?> = withContext(dispatcher) {
       runCatching {
           // Only the first finished task id is returned. It is null when the response lists none.
           networkDataSource.uploadLogBehavior(getCurrentUser().barcode, prefs.uuid.orEmpty(), behavior)
               .data
               .finishedTaskId
               .firstOrNull()
       }.onSuccess {
           // The event fires only when the upload and parsing succeed, so a failed log call
           // notifies no collector.
           uuidEvents.emit(UUID.randomUUID())
       }
    }

    override suspend fun getMyTaskCount(): Result<Int> = withContext(dispatcher) {
        runCatching {
            networkDataSource.getTasks(
                barcode = getCurrentUser().barcode,
                uuid = prefs.uuid.orEmpty(),
                offset = null,
                limit = null,
                columns = listOf("id", "user_status"),
                isExpired = 0,
                isParticipate = 1
            ).data
                .details
                .count { taskDetail ->
                    val status = taskDetail.status.fromCode()
                    // This counts every mapped status except Pending. Unlike the participating
                    // count, it includes tasks in any user state.
                    status != null && status != TaskStatus.Pending
                }
        }
    }

    override fun markTaskAsRead(taskId: Int) {
        readTaskIds.add(taskId)
    }

    override fun resetTaskIdCallback(taskId: Int?) {
        // Passing null clears the pending id, and any other value replaces the previous one.
        pendingTaskId = taskId
    }
}

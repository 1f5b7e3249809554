/*
 * Uploads locally recorded task behavior log entries as a background WorkManager job. doWork reads
 * the behavior-to-status map from the current preferences value and sends each selected entry
 * through TaskRepository.logBehavior. It marks each sent entry as logged in preferences, and on
 * the first failure it marks that entry Error and asks for a retry. createRequest builds the
 * expedited, network-bound request, and its input names the destination behavior whose returned id
 * is reported in the output.
 */
package money.com.invoicemanager.feature.taskarea.worker

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.util.concurrent.TimeUnit

import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.model.task.TaskLogStatus

class LogTaskBehaviorWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
    private val prefsRepository: PrefsRepository,
    private val taskRepository: TaskRepository
) :
    CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // -1 means the destination behavior was not logged during this run, so no output data is
        // attached.
        var finishedTaskId = -1
        val destinationTask = inputData.getString("destinationBehavior")
        // Only entries whose stored string parses to a TaskLogStatus other than UnFinished are
        // kept; a value that valueOf cannot parse is dropped instead of failing the job.
        val unfinishedTasks = getBehaviorMap().filter {
            it.value.let { value ->
                runCatching {
                    TaskLogStatus.valueOf(value) != TaskLogStatus.UnFinished
                }.getOrDefault(false)
            }
        }
        // The keys are copied into a list so that preference updates made inside the loop cannot
        // affect the iteration.
        for (unfinishedTask in unfinishedTasks.keys.toList()) {
            taskRepository.logBehavior(unfinishedTask).let {
                if (it.isFailure) {
                    prefsRepository.updateTaskLogStatus(unfinishedTask, TaskLogStatus.Error)
                    // Entries before this one are already marked logged, and entries after it are
                    // left untouched, so the retried run resends only what remains selected.
                    return Result.retry()
                }
                // For example, with input "a" and entries "a" and "b", only the id returned for
                // "a" is kept as finishedTaskId.
                if (it.getOrNull() != null && unfinishedTask == destinationTask) {
                    finishedTaskId = it.getOrNull()!!
                }
                prefsRepository.markTaskLogged(behaviorId = unfinishedTask)
            }
        }
        return if (finishedTaskId != -1) Result.success(workDataOf("finishedTaskId" to finishedTaskId)) else Result.success()
    }

    /**
     * WorkManager calls this when the expedited request must run as a foreground service, and it
     * shows the shared sync notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        appContext.createForegroundInfo()

    fun getBehaviorMap(): Map<String, String> {
        val allTasks = prefsRepository.prefsFlow.value.taskBehaviorLogMap
        return allTasks
    }

    companion object Factory {
        /**
         * If the expedited quota is used up, the job runs as normal work. Each retry waits 10
         * seconds more than the last: 10 s, 20 s, 30 s, and so on.
         */
        fun createRequest(destinationBehavior: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<LogTaskBehaviorWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000L,  // duration
                    TimeUnit.MILLISECONDS  // 时间单位
                )
                .setConstraints(createConstraints())
                .setInputData(workDataOf("destinationBehavior" to destinationBehavior))
                .build()
        }
    }
}

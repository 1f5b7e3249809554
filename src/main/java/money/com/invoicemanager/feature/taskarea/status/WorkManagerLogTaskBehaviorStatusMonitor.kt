/*
 * Enqueues a unique sync work request for task behaviour logs and turns that work's status into a
 * stream of finished task ids. Each new request replaces the previous one, and its id is stored so
 * that finishedTaskIds only passes infos for that request. Infos from replaced requests are
 * dropped. Nothing is enqueued, and the stored id is left unchanged, when the user's barcode or
 * the stored uuid is blank.
 */
package money.com.invoicemanager.feature.taskarea.status

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model2.PrefsData
import app.model2.UserData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.taskarea.worker.LogTaskBehaviorWorker
import java.util.UUID

class WorkManagerLogTaskBehaviorStatusMonitor(
    private val appContext: Context,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
) : LogTaskBehaviorStatusMonitor {

    private val currentPrefs: PrefsData get() = prefsRepository.prefsFlow.value

    private val userData: UserData get() = userDataRepository.userData

    private var workId: UUID? = null

    private val finishedTaskInfos = WorkManager.getInstance(appContext)
        .getWorkInfosForUniqueWorkLiveData(
            "SyncTaskLogBehaviorWorkerName"
        ).map { it.findFirstFinishedTaskInfo() }.asFlow()

    /**
     * Emits nothing until a request has been enqueued here, and repeated ids are emitted once: 7,
     * 7, 9 gives 7, 9.
     */
    override val finishedTaskIds = finishedTaskInfos
        .filter { it.wasFinished() }
        .mapNotNull { finishedTaskInfo ->
            finishedTaskInfo
                ?.outputData
                ?.getInt(finishedTaskIdKey, -1)
                ?.takeIf { it != -1 }
        }
        .distinctUntilChanged()

    override fun enqueueSyncTaskLog(taskId: String) {
        when {
            userData.barcode.isBlank() -> return
            currentPrefs.uuid.isNullOrBlank() -> return
        }

        val request = LogTaskBehaviorWorker.createRequest(taskId)
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "SyncTaskLogBehaviorWorkerName",
            ExistingWorkPolicy.REPLACE,
            request
        )
        // The id is set after enqueueing, so infos seen before this assignment do not match the
        // new request.
        workId = request.id
    }

    override fun startMonitoring(taskId: String?) {
        // A null taskId is turned into an empty string, which still reaches the request.
        enqueueSyncTaskLog(taskId.orEmpty())
    }

    // Only work infos belonging to the most recently enqueued request count.
    private fun WorkInfo?.wasFinished() = workId != null && this?.id == workId
}

package money.com.invoicemanager.feature.taskarea.status

import kotlinx.coroutines.flow.Flow

interface LogTaskBehaviorStatusMonitor {

    fun enqueueSyncTaskLog(taskId: String)

    /**
     * Queues a sync of every behaviour still waiting to be logged; taskId, when given, is the one
     * whose finished task id is reported.
     */
    fun startMonitoring(taskId: String?)

    /**
     * Emits finished task ids as Int, though enqueueing takes a String id.
     */
    val finishedTaskIds: Flow<Int>

}

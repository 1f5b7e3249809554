package money.com.invoicemanager.feature.taskarea.status

import kotlinx.coroutines.flow.Flow

interface LogTaskBehaviorStatusMonitor {

    fun enqueueSyncTaskLog(taskId: String)

    /**
     * Emits finished task ids as Int, though enqueueing takes a String id.
     */
    val finishedTaskIds: Flow<Int>

}

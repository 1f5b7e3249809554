package app.taskcenter

import money.com.invoicemanager.core.model.task.TaskLotteryStatus
import money.com.invoicemanager.core.model.task.TaskUserStatus

/**
 * 任務狀態
 */
sealed class TaskStatus {
    /**
     * 尚未開始
     */
    object Pending : TaskStatus()
    /**
     * 進行中
     */
    data class InProgress(
        val userState: TaskUserStatus
    ) : TaskStatus()
    /**
     * 已經結束
     */
    data class Ending(
        val isCompleted: Boolean,
        val lotteryState: TaskLotteryStatus
    ) : TaskStatus()
}

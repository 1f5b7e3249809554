/*
 * Translates numeric task codes into TaskStatus values.
 */
package app.mapper

import app.taskcenter.TaskStatus
import money.com.invoicemanager.core.model.task.TaskLotteryStatus
import money.com.invoicemanager.core.model.task.TaskUserStatus

/**
 * Codes 2 and 999 both mean in progress with no user status. Code 9, for example, gives
 * Ending(false, TaskLotteryStatus.InProgress), and any unlisted code, such as 4, returns null.
 */
fun Int.fromCode(): TaskStatus? {
    return when (this) {
        2, 999 -> TaskStatus.InProgress(TaskUserStatus.None)
        3 -> TaskStatus.InProgress(TaskUserStatus.Participating)
        5 -> TaskStatus.InProgress(TaskUserStatus.TaskCompleted)
        6 -> TaskStatus.Ending(true, TaskLotteryStatus.Finished)
        7 -> TaskStatus.Pending
        8 -> TaskStatus.Ending(false, TaskLotteryStatus.None)
        9 -> TaskStatus.Ending(false, TaskLotteryStatus.InProgress)
        10 -> TaskStatus.Ending(false, TaskLotteryStatus.Finished)
        else -> null
    }
}

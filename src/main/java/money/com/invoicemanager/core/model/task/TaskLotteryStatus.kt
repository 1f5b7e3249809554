/*
 * Tracks a task's lottery state, from none through in progress to finished.
 */
package money.com.invoicemanager.core.model.task

enum class TaskLotteryStatus {
    None,
    InProgress,
    Finished,
}

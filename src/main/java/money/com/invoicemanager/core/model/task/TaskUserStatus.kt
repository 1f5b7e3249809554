/*
 * Tracks how far a user has got in a task, up to completion.
 */
package money.com.invoicemanager.core.model.task

enum class TaskUserStatus {
    None,
    Participating,
    TaskCompleted
}

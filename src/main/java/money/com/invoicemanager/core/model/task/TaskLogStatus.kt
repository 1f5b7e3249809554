/*
 * Lists the states a task log can reach, including an error state.
 */
package money.com.invoicemanager.core.model.task

enum class TaskLogStatus {
    UnFinished,
    Finished,
    Error
}

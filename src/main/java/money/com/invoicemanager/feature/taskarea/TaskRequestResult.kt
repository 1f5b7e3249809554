/*
 * Lists the possible outcomes of a task registration request.
 */
package money.com.invoicemanager.feature.taskarea

enum class TaskRequestResult {
    AlreadyExist,
    RegisterError,
    RegisterSuccess,
}

/*
 * Sends a task start request through the view model and acts on the result. A new registration
 * refreshes the task and then calls onActionButtonClick with deepLink. An existing registration
 * only calls that callback, and a registration error runs onLogError.
 */
package money.com.invoicemanager.feature.taskarea

import kotlinx.coroutines.CoroutineScope

internal class TaskRegistrationAction(
    private val viewModel: TaskContentViewModel,
    private val taskId: Int,
    private val behavior: String,
    private val onActionButtonClick: (String?) -> Unit,
    private val deepLink: String?,
    private val onLogError: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.startTaskRequest(taskId, behavior)
        // Any other TaskRequestResult falls to the else branch and does nothing.
        when (result) {
            TaskRequestResult.RegisterSuccess -> {
                viewModel.onAction(TaskLoadState.Refresh(taskId = taskId))
                onActionButtonClick(deepLink)
            }

            TaskRequestResult.AlreadyExist -> {
                onActionButtonClick(deepLink)
            }

            TaskRequestResult.RegisterError -> {
                onLogError()
            }

            else -> Unit
        }
    }
}

/*
 * Side effects the task area can emit; only Empty is defined.
 */
package money.com.invoicemanager.feature.taskarea

sealed class TaskAreaSideEffect {
    object Empty : TaskAreaSideEffect()
}

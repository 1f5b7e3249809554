/*
 * Navigation targets the task area can request; only the home destination is defined.
 */
package money.com.invoicemanager.feature.taskarea

sealed class TaskAreaNavigation {
    object HomeDestination : TaskAreaNavigation()
}

/*
 * The only action, Initialize, asks for the notification with the given id.
 */
package money.com.invoicemanager.feature.notificationcenter

sealed class ViewAction {
    data class Initialize(val id: Int) : ViewAction()
}

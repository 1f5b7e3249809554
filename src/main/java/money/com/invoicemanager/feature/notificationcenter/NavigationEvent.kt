/*
 * Either no action, or a click that carries a content type, an integer id and a deep-link string.
 */
package money.com.invoicemanager.feature.notificationcenter

sealed class NavigationEvent {
    object NoAction : NavigationEvent()

    data class Click(val contentType: ContentType, val id: Int, val deepLink: String) :
        NavigationEvent()
}

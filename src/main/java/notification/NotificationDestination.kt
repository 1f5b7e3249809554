package notification

/**
 * Where a tapped notification leads: a deep link the app handles itself, or the notification's own
 * content page, opened by its id.
 */
sealed class NotificationDestination {
    data class DeepLink(val link: String) : NotificationDestination()

    data class InvoiceDetail(val invoiceId: Int) : NotificationDestination()
}

package money.com.invoicemanager.core.model

/**
 * Two notification channel kinds, each mapped to a fixed string channel id.
 */
enum class NotificationChannelType(val id: String) {
    Default(id = "ebarcode"),
    SyncLogTaskBehavior(id = "SyncNotificationChannel")
}

/*
 * Notification-center tabs, each pairing a page index and tab label with a category string.
 */
package money.com.invoicemanager.feature.notificationcenter

import money.com.invoicemanager.R

enum class ContentType(val page: Int, val textResId: Int, val category: String) {
    Personal(0, R.string.notification_tab_personal, "personal"),
    Service(1, R.string.notification_tab_service, "system"),
}

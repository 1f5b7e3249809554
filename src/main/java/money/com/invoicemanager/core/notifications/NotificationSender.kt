/*
 * Contract for showing a titled notification carrying string extras.
 */
package money.com.invoicemanager.core.notifications

interface NotificationSender {

    fun show(
        data: Map<String, String>,
        title: String,
        message: String,
    )
}

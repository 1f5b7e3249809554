/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message goes to the injected
 * NotificationSender with its data map. The app name fills in when the notification title is
 * missing, and a fixed greeting fills in when the body is missing. Each refreshed token is
 * registered with the server alongside the carrier token.
 */
package money.com.invoicemanager.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import money.com.invoicemanager.R
import app.invoice.CarrierSingleton
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.core.notifications.NotificationSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IMFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before the first message
     * arrives.
     */
    val notificationService: NotificationSender by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        notificationService.show(
            data = message.data,
            title = message.notification?.title ?: getString(R.string.app_name),
            message = message.notification?.body ?: "嗨～您今天掃發票了嗎？",
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Sent with the account token, as at login and at each main-screen start.
        ApiService.registerMessagingToken(this, CarrierSingleton.getInstance().token, token) { _, _ -> }
    }
}

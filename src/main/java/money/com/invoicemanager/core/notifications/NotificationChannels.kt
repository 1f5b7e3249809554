/*
 * Registers the high-importance default channel, with vibration enabled, that
 * AndroidNotificationSender posts to. It should run before any notification is shown.
 */
package money.com.invoicemanager.core.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import money.com.invoicemanager.core.model.NotificationChannelType

fun NotificationManager.createNotificationChannel(context: Context) {
    // Channels exist only from API 26, so on older versions nothing is created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel =
            NotificationChannel(
                NotificationChannelType.Default.id,
                context.getString(NotificationStringIds.channelNameResId),
                NotificationManager.IMPORTANCE_HIGH,
            )
        notificationChannel.enableVibration(true)

        this.createNotificationChannel(notificationChannel)
    }
}

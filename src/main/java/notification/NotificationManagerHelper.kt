package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's access to the system notification manager. */
object NotificationManagerHelper {
    fun from(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
}

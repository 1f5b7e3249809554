/*
 * Shows a local notification whose tap opens the intent returned by
 * IntentFactory.createHelpIntent, with every entry of the data map attached as a string extra.
 * Each call picks a random id and uses it both as the PendingIntent request code and as the
 * notification id. The notification is posted to the default channel, which
 * createNotificationChannel must already have created on Android 8 and later.
 */
package money.com.invoicemanager.core.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import kotlin.math.roundToInt
import money.com.invoicemanager.core.common.CommonResourceIds
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.NotificationChannelType

class AndroidNotificationSender(
    private val context: Context,
    private val router: IntentFactory,
) : NotificationSender {

    override fun show(
        data: Map<String, String>,
        title: String,
        message: String,
    ) {
        // The safe cast yields null if the service is unavailable, and in that case the final
        // notify is skipped.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val intent = router.createHelpIntent()

        // NEW_TASK is needed to start an activity from a non-Activity context. CLEAR_TOP brings an
        // existing instance forward and finishes the activities above it.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )
        intent.action = Intent.ACTION_VIEW

        val bundle = Bundle()
        // Each map entry becomes one string extra, and an empty map adds none.
        data.entries.forEach { bundle.putString(it.key, it.value) }
        intent.putExtras(bundle)

        // Math.random() lies in [0, 1), so the product lies in [0, 100000) and the modulo leaves
        // it unchanged. roundToInt then gives 0 through 100000; for example, 0.123456 gives
        // 12345.6, which rounds to 12346.
        val id = (Math.random() * 100000.0 % 100000.0).roundToInt()

        // FLAG_IMMUTABLE is required when targeting Android 12+, and ONE_SHOT lets the tap fire
        // only once. The id as request code keeps each notification's tap (and extras) its own.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE,
            )

        // decodeResource returns null if the resource cannot be decoded, and a null large icon is
        // accepted by the builder.
        val largeIcon = BitmapFactory.decodeResource(context.resources, NotificationIconIds.iconResId)

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel id must match the one registered in createNotificationChannel. Auto-cancel
        // removes the notification once it is tapped.
        val notificationBuilder =
            NotificationCompat.Builder(context, NotificationChannelType.Default.id)
                .setSmallIcon(CommonResourceIds.NOTIFICATION_SMALLICON_RESID)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setColor(android.graphics.Color.parseColor("#FF51C0D8"))
                .setColorized(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()

        notificationManager?.notify(id, notification)
    }
}

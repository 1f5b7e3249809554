/*
 * Holds the helpers that the task-area workers share: a connected-network constraint and the
 * foreground notification shown while the log upload runs. createForegroundInfo wraps the
 * notification built by createNotification. On API 26 and above, createNotification first
 * registers the sync channel, so the notification has a channel to post to.
 */
package money.com.invoicemanager.feature.taskarea.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType

import money.com.invoicemanager.core.common.CommonResourceIds
import money.com.invoicemanager.core.model.NotificationChannelType
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings

/**
 * Work under this constraint waits until a network is connected, and WorkManager stops it if
 * connectivity is lost while it runs.
 */
fun createConstraints(): Constraints = Constraints(
    requiredNetworkType = NetworkType.CONNECTED
)

// 2 is the id of the foreground notification
fun Context.createForegroundInfo(): ForegroundInfo = ForegroundInfo(
    2, createNotification()
)

fun Context.createNotification(): Notification {
    // Channels exist only from API 26; below that, the builder ignores the channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists only updates its name and keeps any settings the
        // user changed, so building the notification each time is harmless.
        val channel = NotificationChannel(
            NotificationChannelType.SyncLogTaskBehavior.id,
            getString(TaskAreaStrings.log_task_behavior_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The result is checked for null and type before use, so a missing service simply skips
        // channel creation.
        getSystemService(Context.NOTIFICATION_SERVICE)?.let {
            if (it is NotificationManager) {
                it.createNotificationChannel(channel)
            }
        }
    }

    return NotificationCompat.Builder(
        this,
        NotificationChannelType.SyncLogTaskBehavior.id
    )
        .setSmallIcon(CommonResourceIds.ic_archive)
        .setContentTitle(getString(TaskAreaStrings.log_task_behavior_notification_title))
        .setContentText(getString(TaskAreaStrings.log_task_behavior_notification_text))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build()
}

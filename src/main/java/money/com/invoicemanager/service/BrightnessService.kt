package money.com.invoicemanager.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import androidx.core.app.NotificationCompat
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.NotificationChannelType
import money.com.invoicemanager.core.notifications.createNotificationChannel
import money.com.invoicemanager.provider.MyWidgetProvider
import money.com.invoicemanager.utils.AppUtils

/**
 * Started by the bulb of the barcode widget (MyWidgetProvider) with the extra "ACTION_CLICK".
 * Each tap flips the "isLit" preference, raises the system brightness to full while lit and puts
 * back the saved brightness when unlit (only where the user allowed the app to write system
 * settings), then asks MyWidgetProvider to redraw so the bulb icon follows.
 */
class BrightnessService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started through PendingIntent.getForegroundService from Android 8.0 on, so it must
        // enter the foreground before doing its work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(this)
            val notification: Notification = NotificationCompat.Builder(this, NotificationChannelType.Default.id)
                .setSmallIcon(R.drawable.bulb_on)
                .setContentTitle(getString(R.string.app_name))
                .build()
            startForeground(NOTIFICATION_ID, notification)
        }
        if (intent?.getBooleanExtra("ACTION_CLICK", false) == true) {
            val lit = !AppUtils.getBooleanPref(this, "isLit", false)
            AppUtils.saveBoolean(this, "isLit", lit)
            setBrightness(lit)
            val widgetIds = AppWidgetManager.getInstance(this)
                .getAppWidgetIds(ComponentName(this, MyWidgetProvider::class.java))
            sendBroadcast(
                Intent(this, MyWidgetProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            )
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun setBrightness(lit: Boolean) {
        if (!Settings.System.canWrite(this)) return
        if (lit) {
            AppUtils.saveInt(
                this,
                KEY_SAVED_BRIGHTNESS,
                Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
            )
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        } else {
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                AppUtils.getIntPref(this, KEY_SAVED_BRIGHTNESS, 128)
            )
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val KEY_SAVED_BRIGHTNESS = "widget_saved_brightness"
    }
}

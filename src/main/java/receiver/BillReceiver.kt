package receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * Registered by a screen for the "money.com.invoicemanager.ACHIEVEMENT" broadcast while it is
 * alive; shows the achievement message that the broadcast carries (extra "message") over that
 * screen. A broadcast without a message, or one that arrives while the screen finishes, shows
 * nothing.
 */
class BillReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("message")
        if (message.isNullOrBlank() || activity.isFinishing) return
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}

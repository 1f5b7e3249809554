/*
 * Hosts the notification center screen in Compose and turns each notification click into
 * navigation. The tracker, intent factory and deep link handler come from Koin and are read only
 * inside setContent callbacks. A clicked destination goes either to the deep link handler or to an
 * invoice activity started from this one, and dismissing the route finishes the activity.
 */
package money.com.invoicemanager.feature.notificationcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import notification.NotificationDestination
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

/** Hosts NotificationCenterRoute. */
class NotificationCenterActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * Builds an explicit intent with no extras, so the screen starts with no arguments.
         */
        fun createIntent(context: Context): Intent = Intent(context, NotificationCenterActivity::class.java)
    }

    /**
     * Koin's inject resolves lazily, so this tracker is first fetched when composition runs.
     */
    private val analytics by inject<AnalyticsTracker>()
    /**
     * Resolved only on the first click on an invoice destination.
     */
    private val dataHelper by inject<IntentFactory>()
    private val deepLinkHandler by inject<DeepLinkHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Provided outside IMTheme so every composable in the route reads this same tracker
            // through LocalAnalyticsHelper.
            CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                IMTheme {
                    // Both click branches leave this activity open, so only onDismissRequest
                    // closes it.
                    NotificationCenterRoute(
                        onNotificationClick = { dest ->
                            when (dest) {
                                is NotificationDestination.DeepLink ->
                                    deepLinkHandler.handleDeepLink(dest.link)
                                is NotificationDestination.InvoiceDetail ->
                                    startActivity(dataHelper.createInvoiceByIdIntent(dest.invoiceId))
                            }
                        },
                        onDismissRequest = { finish() },
                    )
                }
            }
        }
    }
}

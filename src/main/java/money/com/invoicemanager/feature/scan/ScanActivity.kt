/*
 * Hosts the scan screen as its own activity. A caller builds the intent with a source tag, and on
 * creation the activity reads that tag back and applies the theme. It exposes the injected
 * analytics tracker through a composition local. It then wires the scan route's navigation
 * callbacks either to starting new activities or to finishing itself.
 */
package money.com.invoicemanager.feature.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class ScanActivity : AppCompatActivity() {
    private val analyticsHelper : AnalyticsTracker by inject()
    private val navigator : IntentFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the intent carries no source extra, and it is passed on to both the
        // scan route and the notification-settings intent.
        val source = intent.getStringExtra("source")

        setContent {
            IMTheme {
                CompositionLocalProvider(LocalAnalyticsHelper provides analyticsHelper) {
                    ScanRoute(
                        shouldLaunchOnFirstEntry = true,
                        source = source,
                        onNavigateToInvoiceDetail = { invoiceNum, period ->
                            startActivity(navigator.createNewInvoiceDetailIntent(invoiceNum, period))
                        },
                        onNavigateBack = this::finish,
                        onNavigateToNotificationSettings = {
                            startActivity(navigator.createNotificationIntent(source))
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, or the source is lost.
         */
        fun createIntent(context: Context, source: String?): Intent {
            return Intent(context, ScanActivity::class.java).apply {
                putExtra("source", source)
            }
        }
    }
}

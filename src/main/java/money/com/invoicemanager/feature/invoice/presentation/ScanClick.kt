/*
 * Handles a scan tap. It logs an "Invoice_Scan_clicked" analytics event with an empty parameter
 * list, then starts the activity from the intent that the factory builds with the "Invoice"
 * argument, launched from the given context.
 */
package money.com.invoicemanager.feature.invoice.presentation

import android.content.Context
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory

internal class ScanClick(
    private val analyticsHelper: AnalyticsTracker,
    private val context: Context,
    private val intentRouter: IntentFactory,
) : () -> Unit {
    override fun invoke() {
        analyticsHelper.track(AnalyticsEvent("Invoice_Scan_clicked", emptyList()))
        context.startActivity(intentRouter.createScanIntent("Invoice"))
    }
}

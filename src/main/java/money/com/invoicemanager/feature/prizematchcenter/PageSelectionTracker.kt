/*
 * Collects page indices from a flow and logs an analytics screen view for the scan, number or
 * matcher page.
 */
package money.com.invoicemanager.feature.prizematchcenter

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.ui.logScreenView

class PageSelectionTracker(
    private val analytics: AnalyticsTracker,
) : FlowCollector<Int> {
    override suspend fun emit(page: Int) {
        // An index that matches none of the three pages logs nothing, and an index emitted again
        // logs again.
        when (page) {
            ContentType.Scan.page -> {
                analytics.logScreenView("Checking_scan_opened")
            }

            ContentType.Number.page -> {
                analytics.logScreenView("Checking_number_opened")
            }

            ContentType.Matcher.page -> {
                analytics.logScreenView("Checking_keyin_opened")
            }
        }
    }
}

/*
 * Collects page indices and records one swipe event in analytics for each emission, ignoring the
 * index value itself.
 */
package money.com.invoicemanager.feature.invoicedetail

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal class PageViewTracker(private val analytics: AnalyticsTracker) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        analytics.trackSwipe()
    }
}

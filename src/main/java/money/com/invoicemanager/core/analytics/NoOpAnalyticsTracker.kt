/*
 * AnalyticsTracker implementation that ignores every event it receives and sends nothing.
 */
package money.com.invoicemanager.core.analytics

class NoOpAnalyticsTracker : AnalyticsTracker {
    override fun track(event: AnalyticsEvent) {
    }
}

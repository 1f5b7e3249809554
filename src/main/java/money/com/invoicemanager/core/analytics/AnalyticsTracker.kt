/*
 * Contract for handing over one AnalyticsEvent; the implementations here forward it or discard it.
 */
package money.com.invoicemanager.core.analytics

interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
}

/*
 * Maps a scan tab route to a fixed analytics event name and sends it to the tracker: one function
 * for a successful scan and one for the light toggle.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

/**
 * A null route, or any route other than the four listed, logs nothing.
 */
internal fun AnalyticsTracker.logScanSuccess(tabRoute: String?) {
    val event =
        when (tabRoute) {
            "Invoice" -> AnalyticsEvent("Invoice_Scan_success", emptyList())
            "BC" -> AnalyticsEvent("BC_Scan_success", emptyList())
            "Checking" -> AnalyticsEvent("Checking_scan_success", emptyList())
            "EmptyInvoice" -> AnalyticsEvent("Invoice_EmptyScan_success", emptyList())
            else -> return
        }
    track(event)
}

/**
 * Same four routes as logScanSuccess, with the light event names.
 */
internal fun AnalyticsTracker.logScanLight(tabRoute: String?) {
    val event =
        when (tabRoute) {
            "Invoice" -> AnalyticsEvent("Invoice_scan_light", emptyList())
            "BC" -> AnalyticsEvent("BC_scan_light", emptyList())
            "Checking" -> AnalyticsEvent("Checking_scan_light", emptyList())
            "EmptyInvoice" -> AnalyticsEvent("Invoice_EmptyScan_light", emptyList())
            else -> return
        }
    track(event)
}

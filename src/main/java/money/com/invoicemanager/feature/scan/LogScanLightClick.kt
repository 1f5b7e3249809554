/*
 * No-argument click handler that logs a scan-light event, tagged with the given source, which may
 * be null.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal class LogScanLightClick(
    private val analyticsHelper: AnalyticsTracker,
    private val source: String?
) : () -> Unit {
    override fun invoke() {
        analyticsHelper.logScanLight(source)
    }
}

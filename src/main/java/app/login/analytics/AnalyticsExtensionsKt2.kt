/*
 * Sends the login notification toggle to the tracker as one event whose status param is agree or
 * disagree.
 */
package app.login.analytics

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

fun AnalyticsTracker.logLoginNotifyToggled(agree: Boolean) {
    track(
        AnalyticsEvent(
            type = "Login_Notify_toggled",
            params = listOf(
                AnalyticsEvent.Param("status", if (agree) "agree" else "disagree")
            )
        )
    )
}

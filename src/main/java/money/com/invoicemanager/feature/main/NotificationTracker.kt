package money.com.invoicemanager.feature.main

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

/**
 * The button label is passed through unchanged as the only parameter.
 */
private fun trackCallCheckingClick(
    tracker: AnalyticsTracker,
    button: String
) {
    tracker.track(
        AnalyticsEvent(
            type = "BC_CallCheckingPP_clicked",
            params = listOf(
                AnalyticsEvent.Param(
                    key = "button",
                    value = button
                )
            )
        )
    )
}

/**
 * "from" is always either "cloud" or "normal", never the raw flag.
 */
private fun trackCallCheckingReached(
    tracker: AnalyticsTracker,
    fromCloud: Boolean
) {
    tracker.track(
        AnalyticsEvent(
            type = "BC_CallCheckingPP_reached",
            params = listOf(
                AnalyticsEvent.Param(
                    key = "from",
                    value = if (fromCloud) "cloud" else "normal"
                )
            )
        )
    )
}

private fun trackNotificationPrompt(
    tracker: AnalyticsTracker,
    allowed: Boolean
) {
    // Only "allow" or "reject" is sent; a false flag is reported as reject.
    tracker.track(
        AnalyticsEvent(
            type = "App_NotificationPP_clicked",
            params = listOf(
                AnalyticsEvent.Param(
                    key = "button",
                    value = if (allowed) "allow" else "reject"
                )
            )
        )
    )
}

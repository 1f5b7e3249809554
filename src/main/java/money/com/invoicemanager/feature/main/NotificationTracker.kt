/*
 * Sends three analytics events through a tracker that the caller supplies, each with exactly one
 * parameter. The object keeps no state: every call builds a new AnalyticsEvent and passes it to
 * tracker.track at once, so callers decide when and in what order events are sent.
 */
package money.com.invoicemanager.feature.main

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

/**
 * Analytics of the prize-draw prompt and the notification-permission prompt of the main screen.
 */
object NotificationTracker {
/**
 * The caller's string is sent unchanged as the "button" value, so the recorded labels come
 * entirely from the call sites.
 */
fun trackPrizeNotificationAction(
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
 * The flag becomes the "from" value: true gives "cloud" and false gives "normal".
 */
fun trackPrizeNotificationShown(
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

/**
 * The choice is reduced to "allow" or "reject", so this event records no other outcome.
 */
fun trackNotificationPrompt(
    tracker: AnalyticsTracker,
    allowed: Boolean
) {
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
}

/*
 * Adds tracking helpers to AnalyticsTracker that build an AnalyticsEvent and pass it to track.
 */
package money.com.invoicemanager.feature.setting

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

fun AnalyticsTracker.trackCarrierPswView(isFail: Boolean) {
    // A true isFail sends the type "fail" and false sends "normal", as the event's single param.
    val type = if (isFail) {
        "fail"
    } else {
        "normal"
    }
    track(
        AnalyticsEvent(
            type = "setting_CarrierPSW_view",
            params = listOf(
                AnalyticsEvent.Param(
                    key = "type",
                    value = type
                )
            )
        )
    )
}

/**
 * Sends an event with the given type and no params.
 */
fun AnalyticsTracker.trackEvent(type: String) {
    track(
        AnalyticsEvent(
            type = type,
            params = emptyList()
        )
    )
}

/*
 * Extension functions on AnalyticsTracker that build and send one onboarding analytics event each.
 * The event name depends on guest status, and privacy choices are recorded as parameter values.
 */
package money.com.invoicemanager.feature.onboarding

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

/**
 * For example, isGuest true sends Guest_login_click and false sends select_login_click, both with
 * no parameters.
 */
fun AnalyticsTracker.trackLoginClick(isGuest: Boolean) {
    track(
        AnalyticsEvent(
            type = if (isGuest) "Guest_login_click" else "select_login_click",
            params = emptyList()
        )
    )
}

/**
 * Sends the status parameter as agree or disagree, while trackPrivacyPpClicked sends the same
 * values under the key button.
 */
fun AnalyticsTracker.trackPrivacyToggled(agreed: Boolean) {
    track(
        AnalyticsEvent(
            type = "OBD_Privacy_toggled",
            params = listOf(AnalyticsEvent.Param("status", if (agreed) "agree" else "disagree"))
        )
    )
}

fun AnalyticsTracker.trackPrivacyPpClicked(agreed: Boolean) {
    track(
        AnalyticsEvent(
            type = "OBD_PrivacyPP_clicked",
            params = listOf(AnalyticsEvent.Param("button", if (agreed) "agree" else "disagree"))
        )
    )
}

fun AnalyticsTracker.trackPrivacyPpReached() {
    track(
        AnalyticsEvent(
            type = "OBD_PrivacyPP_reached",
            params = emptyList()
        )
    )
}

fun AnalyticsTracker.trackApplyClick(isGuest: Boolean) {
    track(
        AnalyticsEvent(
            type = if (isGuest) "Guest_apply_click" else "select_apply_click",
            params = emptyList()
        )
    )
}

/**
 * Only the guest event carries the from parameter. For example, isGuest false with source
 * "settings" sends select_page with no parameters, so the source is dropped.
 */
fun AnalyticsTracker.trackSelectPageEntered(isGuest: Boolean, source: String) {
    track(
        AnalyticsEvent(
            type = if (isGuest) "Guest_SelectPage_entered" else "select_page",
            params = if (isGuest) listOf(AnalyticsEvent.Param("from", source))
                     else emptyList()
        )
    )
}

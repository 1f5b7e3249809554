/*
 * Extension functions that send prize-matcher events through AnalyticsTracker: a sound toggle and
 * the chosen key-in period type, each as one "type" parameter.
 */
package money.com.invoicemanager.feature.prizematcher

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

/**
 * The boolean is reported as the text "on" or "off", not as true or false.
 */
internal fun AnalyticsTracker.logSoundToggle(enabled: Boolean) {
    this.track(
        AnalyticsEvent(
            "Checking_keyin_sound",
            listOf(AnalyticsEvent.Param("type", if (enabled) "on" else "off"))
        )
    )
}

internal fun AnalyticsTracker.logKeyinPeriod(type: String) {
    this.track(
        AnalyticsEvent(
            "Checking_keyin_period",
            listOf(AnalyticsEvent.Param("type", type))
        )
    )
}

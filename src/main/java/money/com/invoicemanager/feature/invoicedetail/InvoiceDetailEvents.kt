/*
 * Sends invoice-detail analytics events through AnalyticsTracker.track, each with a fixed event
 * name and zero or one parameter.
 */
package money.com.invoicemanager.feature.invoicedetail

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

fun AnalyticsTracker.trackDelete() {
    track(AnalyticsEvent("Invoice_Detail_delete", listOf()))
}

/**
 * Maps the flag to the type parameter: true sends "bonus", false sends "normal".
 */
fun AnalyticsTracker.trackReached(reached: Boolean) {
    track(
        AnalyticsEvent(
            "Invoice_Detail_reached",
            listOf(AnalyticsEvent.Param("type", if (reached) "bonus" else "normal"))
        )
    )
}

/**
 * Sends the Int as its decimal string, so 42 becomes "42".
 */
fun AnalyticsTracker.trackBonusClicked(campaignId: Int) {
    track(
        AnalyticsEvent(
            "Invoice_DetailBonus_clicked",
            listOf(AnalyticsEvent.Param("campaign_id", campaignId.toString()))
        )
    )
}

fun AnalyticsTracker.trackSwipe() {
    track(AnalyticsEvent("Invoice_Detail_swipe", listOf()))
}

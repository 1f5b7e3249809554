/*
 * Sends a share-click analytics event for a goods URL, tagged with that URL's campaign_id query
 * parameter.
 */
package money.com.invoicemanager.activity

import android.net.Uri
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker

object GoodsShareTracker {
    fun trackShareClick(tracker: AnalyticsTracker, url: String) {
        val campaignId = Uri.parse(url).getQueryParameter("campaign_id").orEmpty()
        // A URL without campaign_id, or with a blank value, sends no event at all.
        if (campaignId.isNotBlank()) {
            tracker.track(
                AnalyticsEvent(
                    type = "Goods_Share_clicked",
                    params = listOf(
                        AnalyticsEvent.Param("campaign_id", campaignId),
                    ),
                ),
            )
        }
    }
}

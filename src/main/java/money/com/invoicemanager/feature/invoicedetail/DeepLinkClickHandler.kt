/*
 * Handles a click on a deep link. If the handler accepts the link, it stops the session
 * controller, logs a bonus click with the index as campaign id, opens the link and returns true;
 * otherwise it returns false.
 */
package money.com.invoicemanager.feature.invoicedetail

import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.navigation.DeepLinkHandler

internal class DeepLinkClickHandler(
    private val deepLinkHandler: DeepLinkHandler,
    private val reviewMonitor: SessionController,
    private val analyticsHelper: AnalyticsTracker
) : Function2<Int, String, Boolean> {
    override fun invoke(
        trackingIndex: Int,
        deepLink: String
    ): Boolean {
        // A rejected link returns before any side effect, so the controller and tracker are left
        // untouched.
        if (!deepLinkHandler.canHandleDeepLink(deepLink = deepLink)) {
            return false
        }

        reviewMonitor.stop()
        analyticsHelper.trackBonusClicked(campaignId = trackingIndex)
        deepLinkHandler.handleDeepLink(deepLink)

        return true
    }
}

/*
 * Collects page indices and, on each one, tells analytics whether the detail item matching the
 * state's invoice number has a campaign. The emitted index is ignored, and no match counts as not
 * reached.
 */
package money.com.invoicemanager.feature.invoicedetail

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal class CampaignRewardTracker(
    private val analytics: AnalyticsTracker,
    private val invoiceDetailUiState: DetailState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Requires a Shown state; any other state throws here.
        val invoiceDetail = (invoiceDetailUiState as DetailState.Shown).details
        // Reports whether the matching invoice carries a campaign.
        val item = invoiceDetail.firstOrNull { it.invoice == invoiceDetailUiState.invoiceNum }
        analytics.trackReached(reached = item?.invoiceCampaign != null)
    }
}

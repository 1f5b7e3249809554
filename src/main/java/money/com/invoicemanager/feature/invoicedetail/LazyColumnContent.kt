/*
 * Fills the lazy list for one pager page with up to three keyed items, in this order: the header,
 * an optional campaign card, then the detail card.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyColumnContent(
    private val invoiceDetailUiState: DetailState,
    private val page: Int,
    private val handleDeepLinkRequest: (Int, String) -> Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "invoiceHeader",
            content = HeaderItemContent(invoiceDetailUiState, page),
        )
        // The campaign card is added only when this page's item has a campaign. Stable keys let
        // the list keep each item's state when the card appears or disappears.
        val campaign = (invoiceDetailUiState as DetailState.Shown).details[page].invoiceCampaign
        campaign?.let {
            scope.item(
                key = "cylaRio",
                content = CylaRioCard(
                    campaign = it,
                    invoiceDetailUiState = invoiceDetailUiState,
                    page = page,
                    handleDeepLinkRequest = handleDeepLinkRequest
                )
            )
        }
        scope.item(
            key = "invoiceDetail",
            content = DetailItemContent(
                invoiceDetailUiState = invoiceDetailUiState, page = page
            ),
        )
    }
}

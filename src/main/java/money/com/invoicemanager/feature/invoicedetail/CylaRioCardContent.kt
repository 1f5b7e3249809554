/*
 * Fills the campaign card with a web view that loads the campaign link and posts the current
 * page's postData. JavaScript is switched on when the view is created, and navigations go through
 * DeepLinkWebViewClient.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.rememberWebViewState

internal fun CylaRioCardContent(
    campaign: InvoiceCampaign,
    invoiceDetailUiState: DetailState,
    page: Int,
    handleDeepLinkRequest: (Int, String) -> Boolean
): @Composable ColumnScope.() -> Unit = {
    IMWebView(
        state = rememberWebViewState(
            url = campaign.link,
            postData = (invoiceDetailUiState as DetailState.Shown).details[page].postData,
            false
        ),
        onDismissRequest = NoOpAction,
        modifier = Modifier.fillMaxWidth(),
        onCreated = JavaScriptEnabler,
        client = DeepLinkWebViewClient(handleDeepLinkRequest, campaign),
        // No progress is shown while the card loads.
        loadingContent = { },
    )
}

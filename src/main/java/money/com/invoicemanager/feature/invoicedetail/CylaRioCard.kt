/*
 * Builds the lazy-list item that frames a campaign in a rounded elevated card, capped at 180 dp
 * high and using the theme's surface and secondary colors, and hands its body to
 * CylaRioCardContent with the same arguments.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * Returns a composable lambda instead of composing directly, so LazyColumnContent can pass it as
 * item content. The state must be Shown and page must be a valid index, because the content casts
 * and indexes it.
 */
internal fun CylaRioCard(
    campaign: InvoiceCampaign,
    invoiceDetailUiState: DetailState,
    page: Int,
    handleDeepLinkRequest: (Int, String) -> Boolean
): @Composable LazyItemScope.() -> Unit = {
    ElevatedCard(
        modifier = Modifier
            .heightIn(max = 180.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = ThemeAccessor.colors.surface,
            contentColor = ThemeAccessor.colors.secondary
        ),
        content = CylaRioCardContent(
            campaign = campaign,
            invoiceDetailUiState = invoiceDetailUiState,
            page = page,
            handleDeepLinkRequest = handleDeepLinkRequest
        )
    )
}

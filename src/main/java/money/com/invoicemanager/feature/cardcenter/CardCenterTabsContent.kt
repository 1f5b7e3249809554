/*
 * Emits one PagerTab per CardCenterContentType, in enum order, for use inside a tab row. Each
 * tab's click becomes a CardCenterTabSwitchAction bound to the shared scope, view model and pager
 * state, so a tap animates the pager unless reordering is active.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.ui.PagerTab
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.prizematchcenter.ContentType

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CardCenterTabsContent(
    pagerState: PagerState,
    scope: CoroutineScope,
    carrierManagementViewModel: CarrierManagementViewModel
) {
    CardCenterContentType.entries.forEach { type ->
        val page = type.page
        PagerTab(
            page = page,
            size = CardCenterContentType.entries.size,
            pagerState = pagerState,
            onClick = CardCenterTabSwitchAction(
                scope = scope,
                carrierManagementViewModel = carrierManagementViewModel,
                pagerState = pagerState,
                type = type
            ),
            selectedContentColor = Color(0xFFEDD757),
            unselectedContentColor = IMColorPalette.gray90,
            selectedFontWeight = FontWeight.Normal,
            unselectedFontWeight = FontWeight.Normal,
            labelContent = {
                CardCenterTabLabel(type)
            },
        )
    }
}

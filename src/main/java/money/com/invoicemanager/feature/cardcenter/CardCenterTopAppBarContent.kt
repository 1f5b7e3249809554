/*
 * Adds an overflow icon to the top bar that opens a dropdown filled by CardCenterMenuContent. The
 * open state is a local expanded MutableState: the icon sets it to true, dismissal sets it to
 * false, and the menu items receive it so a click can close the menu. The pager state, barcode
 * flag, analytics tracker, sync config and sync callback pass straight through to the menu
 * content.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

// Overflow menu in the top bar; hidden while the reorder state is active.
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun RowScope.CardCenterTopAppBarContent(
    carrierManagementViewModel: CarrierManagementViewModel,
    pagerState: PagerState,
    hasBoundBarcode: Boolean,
    analyticsHelper: AnalyticsTracker,
    carriersSyncConfig: MutableState<CarriersSyncConfig>,
    syncMemberCardRequest: () -> Unit
) {
    if (carrierManagementViewModel.reorderState.isActive.not()) {
        // Remembered inside the if, so when reordering becomes active this state leaves
        // composition and the menu starts closed when the button comes back.
        val expanded = remember { mutableStateOf(false) }
        // Wrapping both the button and the menu in one Box places the DropdownMenu relative to the
        // button.
        Box {
            IconButton(
                onClick = { expanded.value = true },
                colors = IconButtonDefaults.iconButtonColors(contentColor = ThemeAccessor.colors.gray0),
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                )
            }

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.background(ThemeAccessor.colors.swatch40),
            ) {
                CardCenterMenuContent(
                    pagerState = pagerState,
                    hasBoundBarcode = hasBoundBarcode,
                    carrierManagementViewModel = carrierManagementViewModel,
                    analyticsHelper = analyticsHelper,
                    expanded = expanded,
                    carriersSyncConfig = carriersSyncConfig,
                    syncMemberCardRequest = syncMemberCardRequest
                )
            }
        }
    }
}

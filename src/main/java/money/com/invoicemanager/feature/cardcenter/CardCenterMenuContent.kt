/*
 * Builds the overflow menu items for whichever pager page is showing. The carrier page gets one
 * item per CarrierMenuItem entry, and its clicks go to handleCarrierItemMenuAction along with the
 * shared expanded and carriersSyncConfig states. The member card page gets one item per
 * MemberCardMenuItem entry, which calls syncMemberCardRequest. Every item is enabled only when
 * hasBoundBarcode is true.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

// Menu items of the top bar dropdown, depending on the page currently shown.
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.CardCenterMenuContent(
    pagerState: PagerState,
    hasBoundBarcode: Boolean,
    carrierManagementViewModel: CarrierManagementViewModel,
    analyticsHelper: AnalyticsTracker,
    expanded: MutableState<Boolean>,
    carriersSyncConfig: MutableState<CarriersSyncConfig>,
    syncMemberCardRequest: () -> Unit
) {
    // Compared against each type's page index; a page matching neither type adds no items, so the
    // menu opens empty.
    when (pagerState.currentPage) {
        CardCenterContentType.Carrier.page -> {
            // Entries other than EXPORT and IMPORT still produce a clickable item, only with no
            // label text; a click hands the item and both MutableStates to
            // handleCarrierItemMenuAction, giving it write access to the menu's open state.
            CarrierMenuItem.entries.forEach { item ->
                DropdownMenuItem(
                    text = {
                        when (item) {
                            CarrierMenuItem.EXPORT -> {
                                Text(
                                    text = "匯出",
                                    fontSize = 16.sp,
                                )
                            }

                            CarrierMenuItem.IMPORT -> {
                                Text(
                                    text = "匯入",
                                    fontSize = 16.sp,
                                )
                            }

                            else -> {}
                        }
                    },
                    onClick = {
                        handleCarrierItemMenuAction(
                            item,
                            carrierManagementViewModel,
                            analyticsHelper,
                            expanded,
                            carriersSyncConfig
                        )
                    },
                    enabled = hasBoundBarcode,
                    colors = MenuDefaults.itemColors(textColor = ThemeAccessor.colors.menuItemText),
                )
            }
        }

        CardCenterContentType.MemberCard.page -> {
            // This when has no else branch, so it is exhaustive: a new MemberCardMenuItem entry
            // needs a label here or the file stops compiling.
            MemberCardMenuItem.entries.forEach {

                val item = it
                DropdownMenuItem(
                    text = {
                        Text(
                            when (item) {
                                MemberCardMenuItem.SYNC -> "同步"
                            },
                            fontSize = 16.sp,
                        )
                    },
                    onClick = {
                        when (item) {
                            // After the request fires, writing false to the shared expanded state
                            // closes the DropdownMenu that reads it.
                            MemberCardMenuItem.SYNC -> {
                                syncMemberCardRequest()
                            }
                        }
                        expanded.value = false
                    },
                    enabled = hasBoundBarcode,
                    colors = MenuDefaults.itemColors(textColor = ThemeAccessor.colors.menuItemText),
                )
            }
        }

        else -> {}
    }
}

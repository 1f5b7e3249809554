/*
 * Suspending body of a tab click, run by CardCenterTabSwitchAction.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel

// Tab switching is ignored while the reorder state is active.
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun runTabSwitchingCoroutine(
    carrierManagementViewModel: CarrierManagementViewModel,
    pagerState: PagerState,
    type: CardCenterContentType
) {
    // The reorder state is read when the coroutine runs, so if it is active the pager stays on its
    // current page.
    if (carrierManagementViewModel.reorderState.isActive.not()) {
        // Suspends until the scroll animation to type.page ends.
        pagerState.animateScrollToPage(type.page)
    }
}

/*
 * Bottom navigation listener bound to a BarcodeFragment that acts only on the Home tab and ignores
 * every other tab.
 */
package money.com.invoicemanager.fragment.barcode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.feature.main.presentation.IMBottomNavigationBarView

class HomeTabListener(
    private val fragment: BarcodeFragment,
    private val scope: CoroutineScope
) : IMBottomNavigationBarView.TabListener {
    override fun onTabSelected(
        view: IMBottomNavigationBarView,
        tab: IMTab
    ) {
        if (tab == IMTab.Home) {
            // The tutorial becomes visible again whenever it has not been dismissed, which is the
            // flag hotMapTutorialDismissAction sets.
            fragment.barcodeViewModel.setHotMapTutorialVisible(!fragment.viewModel.isTutorialDismissed())
            val scrollState = fragment.barcodeViewModel.scrollState
            // scrollState is read before launch, so the coroutine works on the instance held at
            // selection time.
            scope.launch { scrollStateResetAction(scrollState) }
        }
    }
}

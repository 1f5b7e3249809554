package money.com.invoicemanager.fragment.barcode

import kotlinx.coroutines.flow.first

class BarcodeHotMapResultHandler(
    private val fragment: BarcodeFragment,
    private val currentHeadline: String,
) {
    /**
     * Suspends until a false arrives; if isRefreshing completes without one, first() throws
     * NoSuchElementException.
     */
    suspend fun handle() {
        // Waits for the first false value, then selects the headline on the board.
        HotMapResultFlow(BarcodeFragment.hotMapViewModelOf(fragment).isRefreshing).first()
        // A null board means nothing is selected.
        BarcodeFragment.hotMapViewModelOf(fragment).board?.selectByHeadline(currentHeadline)
    }
}

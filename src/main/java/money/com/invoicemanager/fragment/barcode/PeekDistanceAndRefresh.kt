package money.com.invoicemanager.fragment.barcode

import android.util.Log
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource

internal suspend fun BarcodeFragment.peekDistanceAndRefresh() {
    val d = viewModel.peekDistance()
    // Refresh only when the distance is unknown or greater than 20.0
    if (d != null && !(d > 20.0)){
        // Exactly 20.0 also skips the refresh; only null or a distance above 20.0 triggers one.
        Log.e("BarcodeFragment","[HotMap] Peeked distance:$d. Will not refresh location.")
    } else {
        viewModel.refreshLocation(HotMapEventSource.FromAutoRefresh)
    }
}

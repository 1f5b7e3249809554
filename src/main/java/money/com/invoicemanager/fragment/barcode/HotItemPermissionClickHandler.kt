/*
 * Handles the permission result. It logs the open button, then refreshes nearby hot items through
 * the fragment's hot-map view model when access is granted, and finally forwards the result.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

internal class HotItemPermissionClickHandler(
    private val onPermissionRequestResult: (Boolean) -> Unit,
    private val fragment: BarcodeFragment,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        AnalysisLogHelper.logEventWithParam("BC_MapGPSaskPPBtn_clicked", "button", "open")
        // The refresh starts before the caller's callback sees the result; a denial skips it but
        // is still forwarded.
        if (granted) BarcodeFragment.hotMapViewModelOf(fragment).tryRefreshNearbyHotItems()
        onPermissionRequestResult(granted)
    }
}

/*
 * Saves the last scan time and then the app state on the scan view model, in that order.
 */
package money.com.invoicemanager.feature.prizematchcenter

import money.com.invoicemanager.feature.scan.ScanViewModel

internal class SaveScanStateAction(
    private val scanViewModel: ScanViewModel
) : () -> Unit {
    override fun invoke() {
        scanViewModel.saveLastScanTime()
        scanViewModel.saveAppState()
    }
}

/*
 * Sends a finished scan's result text to the scan view model as an OnScanFinish event, paired with
 * a vibration action built from the held context.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.content.Context
import money.com.invoicemanager.feature.scan.ScanEvent
import money.com.invoicemanager.feature.scan.ScanViewModel

internal class ScanResultHandler(
    private val scanViewModel: ScanViewModel,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(result: String) {
        scanViewModel.onEvent.invoke(ScanEvent.OnScanFinish(result, OpenScanAction(context)))
    }
}

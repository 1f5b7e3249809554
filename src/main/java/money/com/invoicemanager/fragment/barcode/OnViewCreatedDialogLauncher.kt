/*
 * Shows the dialog_why_scan_intro layout on the given activity after a 1500 ms delay, with an
 * empty lambda as the dialog's callback. Both steps run inside the block handed to the fragment's
 * e call.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.e
import kotlinx.coroutines.delay
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.helper.DialogHelper

internal class OnViewCreatedDialogLauncher(
    private val fragment: BarcodeFragment,
    private val activity: MainActivity,
) {
    suspend fun run() {
        fragment.e {
            // delay suspends rather than blocks, so cancelling the coroutine within 1500 ms means
            // the dialog never appears.
            delay(1500)
            DialogHelper.showCustomLayoutDialog(activity, R.layout.dialog_why_scan_intro) { }
        }
    }
}

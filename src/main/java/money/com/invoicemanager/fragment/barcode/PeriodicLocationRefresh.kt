/*
 * Every 60 seconds, waits for RESUMED and then runs peekDistanceAndRefresh; the loop ends only on
 * cancellation.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay

private suspend fun BarcodeFragment.periodicLocationRefresh(lifecycleOwner: LifecycleOwner) {
    while (true) {
        delay(60000L)
        lifecycleOwner.whenResumed {
            peekDistanceAndRefresh()
        }
    }
}

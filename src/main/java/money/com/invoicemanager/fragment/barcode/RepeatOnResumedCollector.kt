/*
 * Fetches the last known location each time the owner enters RESUMED; repeatOnLifecycle cancels
 * the block on leaving that state.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

private suspend fun BarcodeFragment.repeatOnResumedCollector(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        fetchLastKnownLocationAction()
    }
}

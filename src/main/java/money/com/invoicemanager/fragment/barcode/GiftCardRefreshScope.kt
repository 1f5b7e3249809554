/*
 * Launches two coroutines in the given scope to keep the fragment's gift card view model
 * refreshed, and invoke returns as soon as both are launched.
 */
package money.com.invoicemanager.fragment.barcode

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class GiftCardRefreshScope(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: BarcodeFragment,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forced refresh on every resume, plain refresh once a minute.
        scope.launch {
            // Reruns the block each time the owner reaches RESUMED, and suspends until the owner
            // is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                BarcodeFragment.giftCardViewModelOf(fragment).refresh(context, true)
            }
        }
        scope.launch {
            while (true) {
                // The first timed refresh comes 60 seconds after launch.
                delay(60_000)
                BarcodeFragment.giftCardViewModelOf(fragment).refresh(context, false)
            }
        }
    }
}

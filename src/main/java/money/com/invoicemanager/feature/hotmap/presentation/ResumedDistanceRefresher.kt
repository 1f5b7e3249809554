/*
 * Loops for as long as its coroutine lives. Each pass waits a minute, then waits for the lifecycle
 * owner to be resumed before asking the view model for the latest distance. It fetches a new
 * location unless that distance is known and small.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.delay
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource

internal class ResumedDistanceRefresher(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: HotMapActivity,
) {
    suspend operator fun invoke() {
        while (true) {
            // The wait comes before the first check, so nothing is fetched in the first minute,
            // and the next minute starts only after the resumed block has run.
            delay(60_000)
            lifecycleOwner.whenResumed {
                val userDis = activity.viewModel.fetchLatestDistance()
                // A known distance of at most 20 means the user has barely moved, so no refresh is needed.
                if (userDis != null && userDis <= 20.0) {
                    Log.e("HotMapActivity", "[HotMap] Peeked distance:$userDis. Will not refresh location.")
                } else {
                    // Both an unknown distance and one such as 25.0 land here, while 20.0 does
                    // not.
                    activity.viewModel.tryFetchCurrentLocation(HotMapEventSource.FromAutoRefresh)
                }

            }
        }
    }
}

/*
 * Waits until the lifecycle is resumed, then requests a single location update with a cache policy
 * of 3.0 and one minute; the request runs once, not on every resume.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy

private suspend fun BarcodeFragment.resumedLocationRefresh(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.withResumed {
        viewModel.requestLocationUpdate(HotMapCachePolicy(3.0, 1.toDuration(DurationUnit.MINUTES)))
    }
}

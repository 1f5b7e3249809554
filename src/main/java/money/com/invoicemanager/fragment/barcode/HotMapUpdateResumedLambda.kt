/*
 * Asks the fragment's HotMapViewModel to try refreshing nearby hot items, passing a cache policy
 * built fresh on each call from 3.0 and a one-minute duration.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.presentation.HotMapViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 畫面 resumed 時 請 HotMapViewModel 更新附近的貨（3.0, 一分鐘）
 * */
internal class HotMapUpdateResumedLambda(val fragment: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        BarcodeFragment.hotMapViewModelOf(fragment).tryRefreshNearbyHotItems(
            HotMapCachePolicy(3.0, 1.toDuration(DurationUnit.MINUTES))
        )
    }
}

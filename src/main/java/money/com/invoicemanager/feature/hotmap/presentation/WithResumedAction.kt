/*
 * Asks the view model to refresh nearby hot items under a cache policy with a maximum distance of
 * 3.0 and a maximum age of one minute.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy

internal class WithResumedAction(private val activity: HotMapActivity) {
    operator fun invoke() {
        activity.viewModel.tryRefreshNearbyHotItems(
            policy = HotMapCachePolicy(
                maxDistance = 3.0,
                maxAge = 1.toDuration(DurationUnit.MINUTES)
            )
        )
    }
}

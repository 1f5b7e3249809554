package money.com.invoicemanager.feature.hotmap.domain.usecase

import android.content.Context
import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.repository.HotMapRepository

/**
 * The headlines, store types and items by headline near a location; a cache policy lets a recent
 * nearby answer stand.
 */
class GetNearbyHotTopicUseCase(
    private val context: Context,
    private val repository: HotMapRepository,
) {
    suspend operator fun invoke(
        barcode: String,
        location: MapLocation,
        requestType: HotTopicSource.RequestType,
        cachePolicy: HotMapCachePolicy?,
    ): Result<HotTopicSource> = repository.getNearbyHotTopic(barcode, location, requestType, cachePolicy)
}

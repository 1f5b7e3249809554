/*
 * Wraps another HotMapRepository and keeps the latest successful hot-topic result for each request
 * type in memory, while hot-item and shop-rank calls pass straight through to the delegate. A
 * hot-topic lookup with a cache policy reuses the stored entry when its barcode matches, its
 * location lies within the policy's bias distance, and it is younger than any positive max stale
 * time. Otherwise the delegate is asked, and a successful result replaces that request type's
 * entry. A mutex guards every read and write of the cache map.
 */
package money.com.invoicemanager.feature.hotmap.domain.repository

import app.model2.MapLocation
import java.time.ZonedDateTime
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicCache
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils

internal class CachingHotMapRepository(val delegate: HotMapRepository) : HotMapRepository {
    private val mutex = Mutex()
    /**
     * Holds at most one entry per request type. It is reassigned to a new copy on each write
     * rather than mutated in place.
     */
    private var cache: Map<HotTopicSource.RequestType, HotTopicCache> = emptyMap()

    override suspend fun getNearbyHotItems(barcode: String, mapLocation: MapLocation): Result<List<HotItem>> {
        return delegate.getNearbyHotItems(barcode, mapLocation)
    }

    override suspend fun getShopItemsByRank(barcode: String, buyerBan: String, mapLocation: MapLocation): Result<HotShop?> {
        return delegate.getShopItemsByRank(barcode, buyerBan, mapLocation)
    }

    override suspend fun getNearbyHotTopic(barcode: String, mapLocation: MapLocation, requestType: HotTopicSource.RequestType, cachePolicy: HotMapCachePolicy?): Result<HotTopicSource> {
        // A null policy skips the cache read, but a successful fetch below is still stored.
        if (cachePolicy != null) {
            val cacheResult = mutex.withLock {
                cache[requestType]?.takeIf {
                    it.barcode == barcode &&
                    it.requestType == requestType &&
                    (GeoUtils.distanceBetween(it.location, mapLocation) <= cachePolicy.maximumBiasDistanceInMeters) &&
                    // Only a positive max stale time limits the age of the cached entry
                    (cachePolicy.maxStaleTime?.takeIf { maxStale -> maxStale.isPositive() }?.let { maxStale ->
                        val duration = java.time.Duration.between(it.createTime, ZonedDateTime.now()).toKotlinDuration()
                        // Example: an entry created 90 seconds ago fails a 60-second max stale
                        // time and causes a fetch. A zero, negative or null max stale time accepts
                        // an entry of any age.
                        duration < maxStale
                    } ?: true)
                }?.result
            }
            if (cacheResult != null) {
                return Result.success(cacheResult)
            }
        }

        // The delegate call runs outside the lock, so two concurrent misses may both fetch, and
        // the later success overwrites the entry.
        return delegate.getNearbyHotTopic(barcode, mapLocation, requestType, cachePolicy)
            .also {
                it.onSuccess { result ->
                    mutex.withLock {
                        cache = cache.toMutableMap().apply {
                            this[requestType] = HotTopicCache(
                                location = mapLocation,
                                barcode = barcode,
                                requestType = requestType,
                                result = result
                            )
                        }
                    }
                }
            }
    }

}

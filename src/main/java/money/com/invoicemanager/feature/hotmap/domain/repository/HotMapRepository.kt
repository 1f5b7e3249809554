/*
 * Declares the hot-map data operations as suspend functions that return their outcome wrapped in
 * Result: nearby hot items, a shop's items by rank, and nearby hot topics. The shop lookup may
 * succeed with a null shop. Only the hot-topic call takes a cache policy, which
 * CachingHotMapRepository uses to decide whether to reuse a stored result.
 */
package money.com.invoicemanager.feature.hotmap.domain.repository

import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource

interface HotMapRepository {
    /**
     * 取得附近熱門發票品項
     */
    suspend fun getNearbyHotItems(
        barcode: String,
        mapLocation: MapLocation
    ): Result<List<HotItem>>

    /**
     * 依排行榜查詢店家品項
     */
    suspend fun getShopItemsByRank(
        barcode: String,
        buyerBan: String,
        mapLocation: MapLocation
    ): Result<HotShop?>

    /**
     * 取得附近熱門品項話題
     */
    suspend fun getNearbyHotTopic(
        barcode: String,
        mapLocation: MapLocation,
        requestType: HotTopicSource.RequestType,
        cachePolicy: HotMapCachePolicy?,
    ): Result<HotTopicSource>
}

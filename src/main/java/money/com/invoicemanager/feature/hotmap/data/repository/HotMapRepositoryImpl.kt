/*
 * Fetches hot-map rankings from the remote ranking service and turns the JSON replies into domain
 * models. Each public call sends the platform, the fixed agent key, the device UUID and a
 * signature built by the companion Md5Signer. It then decodes the reply with a lenient parser into
 * its response class, converts it, and adds the distance from the caller's location to each shop
 * or item. Each call runs inside runCatching, so a network, decoding or conversion exception comes
 * back as a failed Result instead of being thrown.
 */
package money.com.invoicemanager.feature.hotmap.data.repository

import android.content.Context
import app.model2.MapLocation
import app.remote.TopRankingService
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductBanRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductGpsRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductTopicGpsRsp
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.repository.HotMapRepository
import money.com.invoicemanager.feature.hotmap.domain.utils.GeoUtils
import money.com.invoicemanager.utils.AppUtils.uuid

class HotMapRepositoryImpl(
    private val applicationContext: Context,
    private val hotMapRetrofitService: TopRankingService
) : HotMapRepository {

    /**
     * Unknown keys in a reply are skipped, and with explicitNulls off a missing nullable field
     * decodes as null.
     */
    private val json = Json { explicitNulls = false; ignoreUnknownKeys = true }
    /**
     * Sent as the agent field and also used as the second input of every request signature.
     */
    private val sourceKey = "ebarcode"

    override suspend fun getNearbyHotItems(barcode: String, mapLocation: MapLocation): Result<List<HotItem>> =
        runCatching {
            hotMapRetrofitService.fetchTopRankingProducts(
                os = getPlatform(),
                agent = sourceKey,
                uuid = getDeviceUuid(),
                barcode = barcode,
                action = "gps",
                lat = mapLocation.latitude,
                lng = mapLocation.longitude,
                ban = null,
                mac = Md5Signer.signatureFor(getDeviceUuid(), sourceKey)
            ).let {
                    rawRsp ->
                json.decodeFromJsonElement<ProductGpsRsp>(rawRsp)
            }.queryMap
                .map { item ->
                    item.toHotItem()
                }.sortedWith(HotItemComparator<HotItem>()).map {
                    // The distance is filled in after sorting, so the list stays ordered by sell
                    // count, not by how near each item is.
                    it.copy(distanceInMeter = GeoUtils.distanceMeters(mapLocation.latitude, mapLocation.longitude, it.latitude, it.longitude))
                }
        }.onFailure { "${this::class.simpleName} failed to getNearbyHotItems()" }

    /**
     * Asks with action "ban" and the buyer's ban for one shop. The distance is added in
     * mapCatching, so an exception there also ends as a failure.
     */
    override suspend fun getShopItemsByRank(
        barcode: String,
        buyerBan: String,
        mapLocation: MapLocation
    ): Result<HotShop> = runCatching {
        hotMapRetrofitService.fetchTopRankingProducts(
            os = getPlatform(),
            agent = sourceKey,
            uuid = getDeviceUuid(),
            barcode = barcode,
            action = "ban",
            lat = mapLocation.latitude,
            lng = mapLocation.longitude,
            ban = buyerBan,
            mac = Md5Signer.signatureFor(getDeviceUuid(), sourceKey)
        ).let {
            rawRsp ->
            json.decodeFromJsonElement<ProductBanRsp>(rawRsp)
        }.toHotSellerInfo()
    }.mapCatching { it.copy(distanceInMeter = GeoUtils.distanceMeters(mapLocation.latitude, mapLocation.longitude, it.latitude, it.longitude))  }
        .onFailure { "${this::class.simpleName} failed to getShopItemsByRank()" }

    // Orders hot items by sell count, highest first.
    class HotItemComparator<T> : Comparator<HotItem> {
        /**
         * The arguments are swapped to sort in descending order: counts 5 and 9 give
         * compareValues(9, 5) > 0, so the 9 item comes first.
         */
        override fun compare(
            a: HotItem,
            b: HotItem
        ): Int = compareValues(b.sellCount, a.sellCount)
    }

    override suspend fun getNearbyHotTopic(
        barcode: String,
        mapLocation: MapLocation,
        requestType: HotTopicSource.RequestType,
        cachePolicy: HotMapCachePolicy?
    ): Result<HotTopicSource> {
        return runCatching {
            // Uses the typed endpoint, with the type taken from the request type's identifier and
            // no ban.
            hotMapRetrofitService.fetchTopRankingProductsByType(
                type = requestType.getIdentifier(),
                os = getPlatform(),
                uuid = getDeviceUuid(),
                agent = sourceKey,
                barcode = barcode,
                action = "gps",
                lat = mapLocation.latitude,
                lng = mapLocation.longitude,
                mac = Md5Signer.signatureFor(getDeviceUuid(), sourceKey)
            ).let {
                    rawRsp ->
                json.decodeFromJsonElement<ProductTopicGpsRsp>(rawRsp)
            }.toHotTopicSource().let {source ->
                source.copy(
                    itemsByHeadLines = source.itemsByHeadLines.mapValues { (k, v) ->
                        v.map { it.copy(
                            distanceInMeter = GeoUtils.distanceMeters(mapLocation.latitude, mapLocation.longitude, it.latitude, it.longitude)
                        ) }
                    }
                )
            }
        }.onFailure { "${this::class.simpleName} failed to getNearbyHotTopic()" }
    }

    fun getPlatform(): String = "android"

    /**
     * Each request calls this twice, once for the uuid field and once for the signature.
     */
    fun getDeviceUuid(): String {
        return uuid(applicationContext)
    }

    companion object Md5Signer {
        private fun md5Hex(input: String): String {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input.toByteArray(Charsets.UTF_8))
            // Signum 1 makes the digest read as a positive number, so no minus sign appears in the
            // hex text.
            val bigInt = BigInteger(1, digest)
            // Hex text drops leading zeros, so a digest starting with byte 0x0a gives 31 digits,
            // padded back to 32.
            return bigInt.toString(16).padStart(32, '0')
        }

        // Request signature built from MD5 digests of the device UUID and the agent key.
        private fun signatureFor(uuid: String, agent: String): String {
            // Takes 10 hex characters, positions 3 to 12, of the agent's digest.
            val middleSegment = md5Hex(agent).substring(3, 13).padStart(8, 'm')
            // Takes 15 hex characters, positions 7 to 21, of the UUID's digest.
            val uuidPortion = md5Hex(uuid).substring(7, 22).padEnd(8, 'm')
            // The payload is the UUID plus 25 characters; a UUID of 32 characters or more needs no
            // zero padding to reach 57.
            val uuidPayload = (uuid + middleSegment + uuidPortion).padStart(57, '0')
            return md5Hex(uuidPayload)
        }
    }
}

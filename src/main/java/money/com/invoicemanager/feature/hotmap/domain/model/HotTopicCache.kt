/*
 * Records one fetched hot-topic result with the location, barcode and request type it was fetched
 * for; createTime defaults to construction time.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import app.model2.MapLocation
import java.time.ZonedDateTime

internal data class HotTopicCache(
    val location: MapLocation,
    val barcode: String,
    val requestType: HotTopicSource.RequestType,
    val result: HotTopicSource,
    val createTime: ZonedDateTime = ZonedDateTime.now(),
)

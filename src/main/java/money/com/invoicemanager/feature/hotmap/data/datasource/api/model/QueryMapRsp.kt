/*
 * Holds one result row of a map query, decoded with kotlinx.serialization, where @SerialName maps
 * the snake_case JSON keys onto these properties.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, properties without a default value must appear in the input or
 * decoding throws; the defaulted ones may be absent and then stay null. hasCylaRio is read from
 * the is_gcm_campaign key.
 */
@Serializable
@Keep
data class QueryMapRsp(
    @SerialName("store_type")
    val storeType: String?,
    @SerialName("eat_time_period")
    val eatTimePeriod: String?,
    @SerialName("prod_name")
    val prodName: String,
    val price: Int,
    val popularity: Int,
    @SerialName("parent_nickname")
    val parentNickname: String? = null,
    val nickname: String? = null,
    @SerialName("seller_name")
    val sellerName: String,
    @SerialName("seller_ban")
    val sellerBan: String,
    @SerialName("parent_icon")
    val parentIcon: String? = null,
    val lat: Double,
    val lng: Double,
    val distance: Double? = null,
    @SerialName("is_gcm_campaign")
    val hasCylaRio: Boolean? = null,
)

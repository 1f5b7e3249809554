/*
 * Models a deserialized product response with a status code, a message, one latitude/longitude
 * pair and a list of query-map entries.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProductGpsRsp(
    val code: Int,
    val msg: String,
    val lat: Double,
    val lng: Double,
    @SerialName("query_map")
    val queryMap: List<QueryMapRsp>,
) : ProductRsp()

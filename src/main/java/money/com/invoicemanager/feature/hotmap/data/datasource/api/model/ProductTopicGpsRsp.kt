/*
 * Decodes a location-based product response whose query_map may arrive as a flat list or as a list
 * of lists, normalising it into groups at construction time. The groups are exposed flattened and
 * also paired with interval headlines by position.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Keep
@Serializable
data class ProductTopicGpsRsp(
    @SerialName("code")
    val code: Int,
    @SerialName("msg")
    val msg: String,
    @SerialName("lat")
    val lat: Double,
    @SerialName("lng")
    val lng: Double,
    @SerialName("context_replace_mapping")
    val contextReplaceMapping: TitleReplacingContext,
    @SerialName("interval_headline")
    val intervalHeadline: List<IntervalHeadLine>?,
    @SerialName("store_type_list")
    val storeTypeList: List<StoreType>?,
    @SerialName("query_map")
    private val unsafeQueryMap: List<JsonElement>
) : ProductRsp() {

    // query_map is either a flat list of entries or a list of entry lists
    val _queryMap: List<List<QueryMapRsp>> = runCatching {
        // A flat list becomes one group; if any element is an array, decoding throws and
        // runCatching falls through to the nested form.
        listOf(unsafeQueryMap.map { json.decodeFromJsonElement<QueryMapRsp>(it) })
    }.getOrNull() ?: runCatching {
        // Each element becomes its own group; if this also fails, constructing the response
        // throws.
        unsafeQueryMap.map { json.decodeFromJsonElement<List<QueryMapRsp>>(it) }
    }.getOrNull() ?: throw NoSuchElementException("Unable to parse queryMap")

    val queryMap: List<QueryMapRsp> = _queryMap.flatten()

    /**
     * Group i pairs with headline i, so groups beyond the headline count are dropped, and a null
     * headline list yields an empty map.
     */
    val queryMapByHeadline: Map<IntervalHeadLine, List<QueryMapRsp>> = _queryMap
        .mapIndexed { idx, it -> intervalHeadline?.getOrNull(idx) to it }
        .mapNotNull { (headline, list) -> headline?.let { it to list } }
        .associate { it }

    companion object {
        /**
         * Unknown keys are skipped, so extra server fields do not break decoding.
         */
        private val json = Json {
            explicitNulls = false
            ignoreUnknownKeys = true
        }
    }

    @Serializable
    data class IntervalHeadLine(
        val icon: String,
        val context: String
    )

    @Serializable
    data class StoreType(
        val type: String,
        @SerialName("display_name")
        val displayName: String,
        val icon: Icon
    ) {
        @Serializable
        data class Icon(
            val on: String,
            val off: String
        )
    }

    @Serializable
    data class TitleReplacingContext(
        val search: List<String>,
        val replace: List<String>,
        val append: String
    )
}

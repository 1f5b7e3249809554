/*
 * Tests two response mappers of the hot map data layer on plain values, with no Android runtime.
 * One turns a campaign's status string into a bonus state. The other turns a decoded topic
 * response into ordered headlines, the items under each headline, and the items keyed by store
 * type.
 */
package money.com.invoicemanager.feature.hotmap

import kotlinx.serialization.json.Json
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.GcmDataRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductTopicGpsRsp
import money.com.invoicemanager.feature.hotmap.data.repository.toHotTopicSource
import money.com.invoicemanager.feature.hotmap.data.repository.toRewardCampaign
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules the hot map rests on: bonus states from the campaign status, and items by headline and store type. */
class HotMapRulesTest {

    @Test
    fun bonusStateFollowsCampaignStatus() {
        // Only the status varies between calls; a null from toRewardCampaign passes through the
        // safe call as a null state.
        fun state(status: String) = GcmDataRsp(501, "咖啡買一送一", "滿百", status, "https://x/page").toRewardCampaign()?.state
        assertEquals(CylaRioState.CanParticipate, state("pending"))
        assertEquals(CylaRioState.ActionBarcode, state("in_progress"))
        assertEquals(CylaRioState.CanRedeem, state("complete"))
        assertEquals(CylaRioState.Full, state("no_quota"))
        // A status outside the four mapped ones, such as expired, gives no state at all.
        assertNull(state("expired"))
    }

    @Test
    fun topicAnswerGroupsItemsByHeadlineAndStoreType() {
        fun item(name: String, type: String, eat: String) = """{"store_type":"$type","eat_time_period":"$eat","prod_name":"$name","price":50,
            "popularity":9,"seller_name":"S","seller_ban":"11111111","lat":25.0,"lng":121.5,"is_gcm_campaign":true}"""
        // query_map pairs with interval_headline by position, so the first inner list belongs to
        // 早餐熱銷. The store and meal types are absent from store_type_list, which is why only the
        // latte appears, under cafe, below.
        val body = """{"code":200,"msg":"OK","lat":25.0,"lng":121.5,
            "context_replace_mapping":{"search":["{area}"],"replace":["附近"],"append":"熱銷"},
            "interval_headline":[{"icon":"/i/sun.png","context":"早餐熱銷"},{"icon":"/i/moon.png","context":"晚餐熱銷"}],
            "store_type_list":[{"type":"cafe","display_name":"咖啡","icon":{"on":"/1.png","off":"/0.png"}}],
            "query_map":[[${item("拿鐵", "cafe", "morning")},${item("飯糰", "store", "morning")}],[${item("便當", "meal", "evening")}]]}"""
        // ignoreUnknownKeys lets decoding skip any JSON field the response model does not declare.
        val source = Json { ignoreUnknownKeys = true }.decodeFromString<ProductTopicGpsRsp>(body).toHotTopicSource()
        assertEquals(listOf("早餐熱銷", "晚餐熱銷"), source.headLines.map { it.value })
        assertEquals(listOf("拿鐵", "飯糰"), source.itemsByHeadLines[source.headLines[0]]!!.map { it.name })
        // only the listed store types filter; items of other types are left out
        assertEquals(mapOf("cafe" to listOf("拿鐵")), source.itemsByStoreType.map { (t, l) -> t.type to l.map { it.name } }.toMap())
    }
}

/*
 * Holds one behaviour-log record that is read either through kotlinx serialization, using the
 * snake_case keys below, or from an org.json object via fromJson. toPostBody then maps it into the
 * request body type, copying every field except opt.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Keep stops the shrinker from removing or renaming this class, whose property names the
 * serializer reflects.
 */
@Keep
@Serializable
data class NetworkBehaviorLogItem(
    @SerialName("barcode")
    val barcode: String,
    @SerialName("action")
    val action: String,
    @SerialName("campaign_id")
    val campaignId: Int?,
    @SerialName("content_id")
    val contentId: Int,
    @SerialName("inv_num")
    val invNum: String,
    @SerialName("location")
    val location: String,
    @SerialName("timestamp")
    val timestamp: Int,
    @SerialName("user_id")
    val userId: Int,
    @SerialName("uuid")
    val uuid: String,
    @SerialName("opt")
    val opt: String?,
) {
    companion object {
        private val OPT_GIFTCARD = "opt_gift_card"
        private val OPT_MISSION = "opt_gift_card_mission"

        /**
         * JvmStatic lets Java callers use this as a static method on the class rather than through
         * Companion; it only delegates to fromJson.
         */
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): NetworkBehaviorLogItem? {
            return fromJson(jsonObject)
        }

        // Returns null when no JSON object is given
        fun fromJson(jsonObject: JSONObject?): NetworkBehaviorLogItem? {
            // The opt getters fall back to org.json defaults for absent keys, so a missing numeric
            // key becomes 0 rather than failing.
            return jsonObject?.run {
                val barcode = optString("barcode")
                val action = optString("action")
                // optInt never yields null, so campaignId is non-null on this path even though the
                // property allows null.
                val campaignId = optInt("campaign_id")
                val contentId = optInt("content_id")
                val invNum = optString("inv_num")
                val location = optString("location")
                val timestamp = optInt("timestamp")
                val userId = optInt("user_id")
                val uuid = optString("uuid")
                val opt = optString("opt")
                NetworkBehaviorLogItem(
                    barcode = barcode,
                    action = action,
                    campaignId = campaignId,
                    contentId = contentId,
                    invNum = invNum,
                    location = location,
                    timestamp = timestamp,
                    userId = userId,
                    uuid = uuid,
                    opt = opt,
                )
            }
        }

        /**
         * The private constants are reachable from outside only through these two getters.
         */
        fun getOptGiftCard(): String {
            return OPT_GIFTCARD
        }

        fun getOptMission(): String {
            return OPT_MISSION
        }
    }

    /**
     * opt is not passed here, so it never reaches the post body.
     */
    fun toPostBody(): NetworkBehaviorLogPostBody {
        return NetworkBehaviorLogPostBody(
            barcode = barcode,
            action = action,
            campaignId = campaignId,
            contentId = contentId,
            invNum = invNum,
            location = location,
            timestamp = timestamp,
            userId = userId,
            uuid = uuid,
        )
    }
}

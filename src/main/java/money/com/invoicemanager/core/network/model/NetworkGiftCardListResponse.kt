/*
 * Models a gift card list reply for kotlinx.serialization: a status code and message, a wallet,
 * and coupons that each wrap a campaign context with content entries. @SerialName maps the
 * snake_case JSON keys.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults are required when decoding.
 */
@Serializable
@Keep
data class NetworkGiftCardListResponse(
    val code:Int,
    val wallet: Wallet,
    val coupons: List<Coupon>,
    val msg:String
) {
    /**
     * The JSON key "context" fills campaignContext.
     */
    @Serializable
    @Keep
    data class Coupon(
        @SerialName("context")
        val campaignContext: CampaignContext,
        @SerialName("inv_num")
        val invNum: String?,
        val location: String,
        val position: Int?,
        val weight: Int?
    ) {
        @Serializable
        @Keep
        data class CampaignContext(
            val campaign: List<String>,
            @SerialName("campaign_id")
            val campaignId: Int,
            val content: List<Content>
        ) {
            /**
             * displaySecond is a Double, so fractional seconds decode.
             */
            @Serializable
            @Keep
            data class Content(
                val action: String,
                @SerialName("banner_url")
                val bannerUrl: String,
                @SerialName("content_id")
                val contentId: Int,
                val link: String,
                val type: String,
                @SerialName("display_sec")
                val displaySecond: Double
            )
        }
    }
    /**
     * is_active keeps its JSON key name and is an Int, not a Boolean.
     */
    @Serializable
    @Keep
    data class Wallet(
        val is_active: Int,
        val link: String
    )
}

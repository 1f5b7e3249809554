/*
 * Maps a gift-card campaign response body onto Kotlin classes with kotlinx.serialization, with
 * each campaign nested under campaign_list.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
@Keep
data class NetworkGiftCardCampaignResponse(
    @SerialName("campaign_list")
    val campaignList: List<Campaign>,
    val code: Int,
    val msg: String
) {
    /**
     * start_at and end_at decode as Int, so values outside the Int range fail to decode.
     */
    @Serializable
    @Keep
    data class Campaign(
        val id: Int,
        @SerialName("end_at")
        val endAt: Int,
        @SerialName("parent_nickname")
        val parentNickname: String,
        @SerialName("start_at")
        val startAt: Int,
        @SerialName("webview_link")
        val webviewLink: String
    )
}

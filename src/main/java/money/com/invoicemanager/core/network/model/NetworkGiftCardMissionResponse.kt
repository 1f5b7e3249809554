/*
 * Models a JSON response decoded with kotlinx.serialization: a status code, a message, an optional
 * es_inv value, an integer active flag and a list of content entries.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkGiftCardMissionResponse(
    val code: Int,
    val msg: String,
    val es_inv: String?,
    val is_active: Int,
    val contents: List<Content>,
) {
    @Serializable
    @Keep
    data class Content(
        @SerialName("content_id")
        val contentId: Int,
        val action: String,
        val location: String,
        val position: Int?,
        val weight: Int?,
        @SerialName("display_sec")
        val displaySecond: Double,
        val type: String,
        val link: String,
        @SerialName("banner_url")
        val bannerUrl: String,
    )
}

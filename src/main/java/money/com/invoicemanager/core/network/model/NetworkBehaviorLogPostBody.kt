/*
 * Describes the JSON body for posting a behavior log; @SerialName maps four properties to
 * snake_case keys, and the rest keep their Kotlin names.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only campaignId is nullable, so every other field must be supplied.
 */
@Keep
@Serializable
data class NetworkBehaviorLogPostBody(
    val barcode: String,
    val action: String,
    @SerialName("campaign_id")
    val campaignId: Int?,
    @SerialName("content_id")
    val contentId: Int,
    @SerialName("inv_num")
    val invNum: String,
    val location: String,
    val timestamp: Int,
    @SerialName("user_id")
    val userId: Int,
    val uuid: String
)

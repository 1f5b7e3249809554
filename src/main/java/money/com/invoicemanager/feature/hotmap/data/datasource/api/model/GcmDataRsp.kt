/*
 * Holds one campaign entry decoded from a JSON response, mapping snake_case keys such as
 * campaign_id and webview_link onto Kotlin properties.
 */
package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails if any of the five keys is missing
 * or null.
 */
@Serializable
@Keep
data class GcmDataRsp(
    @SerialName("campaign_id")
    val campaignId: Int,
    @SerialName("campaign_name")
    val campaignName: String,
    @SerialName("campaign_list_subtitle")
    val campaignListSubTitle: String,
    @SerialName("campaign_status")
    val campaignStatus: String,
    @SerialName("webview_link")
    val webviewLink: String
)

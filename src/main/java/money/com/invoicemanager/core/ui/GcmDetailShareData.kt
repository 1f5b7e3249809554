/*
 * Gson data holder in which only campaign_id is renamed, to campaignId.
 */
package money.com.invoicemanager.core.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class GcmDetailShareData(
    @SerializedName("campaign_id") val campaignId: Int,
    val title: String,
    val deepLink: String,
    val screenshot: String,
)

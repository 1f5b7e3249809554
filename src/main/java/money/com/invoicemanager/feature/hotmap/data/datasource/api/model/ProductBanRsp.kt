package money.com.invoicemanager.feature.hotmap.data.datasource.api.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The answer for one shop (action "ban"): its top items and its bonus campaigns.
 */
@Serializable
@Keep
data class ProductBanRsp(
    val code: Int,
    val msg: String,
    val sellerName: String,
    val parentNickname: String? = null,
    val nickname: String? = null,
    val sellerBan: String,
    val address: String,
    val distance: Double? = null,
    val lat: Double,
    val lng: Double,
    val topN: List<TopNRsp>,
    val gcmData: List<GcmDataRsp>? = null,
) : ProductRsp()

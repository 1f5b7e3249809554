/*
 * Serializable request that pairs a barcode with per-period invoice counts; unlike
 * NetworkTreeGrowthData, the nested TreeGrowthData has no level.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkTreeRecordRequest(
    val barcode: String,
    val trees: List<TreeGrowthData>
) {
    @Serializable
    @Keep
    data class TreeGrowthData(
        val period: String,
        val invoiceCount: Int
    )
}

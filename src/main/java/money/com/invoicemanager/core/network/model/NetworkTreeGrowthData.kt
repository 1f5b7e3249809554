/*
 * Serializable invoice count and tree level for one period, marked Keep so code shrinking leaves
 * it intact.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkTreeGrowthData(
    val period: String,
    val invoiceCount : Int,
    val level: Int,
)

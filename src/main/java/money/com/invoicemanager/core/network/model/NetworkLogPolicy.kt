/*
 * Models a JSON reply carrying only a numeric code and message.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkLogPolicy(
    val code: Int,
    val msg: String
)

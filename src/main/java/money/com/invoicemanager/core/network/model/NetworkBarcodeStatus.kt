/*
 * A kotlinx-serializable status model; @Keep shields it from shrinking, and JSON key
 * is_update_required fills isUpdateRequired.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NetworkBarcodeStatus(
    val code: Int,
    val msg: String,
    @SerialName("is_update_required")
    val isUpdateRequired: Boolean
)

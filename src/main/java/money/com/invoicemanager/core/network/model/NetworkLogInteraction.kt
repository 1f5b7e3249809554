/*
 * Models a JSON reply holding a status code, a message and one logged event record, decoded
 * through kotlinx.serialization; @Keep keeps code shrinking from removing these classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkLogInteraction(
    val statusCode: Int,
    val message: String,
    val data: Data
) {
    /**
     * Only userId may be null; note_id, user_id and created_at are mapped from JSON keys that
     * differ from the property names.
     */
    @Serializable
    @Keep
    data class Data(
        val id: Int,
        @SerialName("note_id")
        val notificationId: Int,
        @SerialName("user_id")
        val userId: Int?,
        val barcode: String,
        val event: String,
        val agent: String,
        val os: String,
        @SerialName("created_at")
        val create: Long
    )
}

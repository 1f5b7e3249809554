/*
 * Holds a notification status reply decoded by kotlinx.serialization, with its payload nested in
 * Data.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * お知らせステータス
 */
@Serializable
@Keep
data class NetworkNotificationStatus(
    val statusCode: Int,
    val message: String,
    val data: Data
) {
    /**
     * Both values are nullable, so a JSON null for either decodes without error.
     */
    @Serializable
    @Keep
    data class Data(
        val personal: Int?,
        val system: Int?
    )
}

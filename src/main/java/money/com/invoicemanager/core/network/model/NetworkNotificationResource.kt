/*
 * Maps the notification-list response onto nested serializable classes. The envelope holds a
 * status code, a message and data, whose "list" array holds the details, and each detail may carry
 * per-user interaction counters. @Keep stops code shrinking from removing or renaming these
 * classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NetworkNotificationResource(
    val statusCode: Int,
    val message: String,
    val data: Data,
) {
    @Serializable
    @Keep
    data class Data(
        @SerialName("list") val details: List<Detail>,
    ) {
        /**
         * id has no default, so every entry must include it, while missing text fields become
         * empty strings, start becomes 0 and lists become empty.
         */
        @Serializable
        @Keep
        data class Detail(
            val id: Int,
            val title: String = "",
            val content: String = "",
            val link: String = "",
            val category: String = "",
            @SerialName("started_at") val start: Long = 0,
            @SerialName("ended_at") val end: Long?,
            val agent: List<String> = emptyList(),
            val os: List<String> = emptyList(),
            val tag: List<String> = emptyList(),
            val badge: String?,
            @SerialName("user_status") val interaction: Interaction?,
        ) {
            /**
             * Filled from the nullable user_status object, so a detail may have no interaction
             * record.
             */
            @Serializable
            @Keep
            data class Interaction(
                val seen: Int,
                val clicked: Int,
                @SerialName("batch_clicked") val batchClicked: Int,
            )
        }
    }
}

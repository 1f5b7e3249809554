/*
 * Describes the JSON shape of a task list response so kotlinx.serialization can decode it into
 * nested data classes: an envelope with a status code and message wraps a list of task details,
 * each of which may carry requirement steps. @Keep stops code shrinking from stripping these
 * classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of these fields has a default, so a response missing statusCode, message or data fails to
 * decode.
 */
@Serializable
@Keep
data class NetworkTaskResource(
    val statusCode: Int,
    val message: String,
    val data: Data,
) {
    @Serializable
    @Keep
    data class Data(
        @SerialName("list")
        val details: List<Detail>
    ) {
        /**
         * Only id and status must be present in the JSON; every other key falls back to its
         * default, so an absent banner yields an empty bannerUrl.
         */
        @Serializable
        @Keep
        data class Detail(
            val id: Int,
            val title: String = "",
            val agent: String = "",
            @SerialName("banner")
            val bannerUrl: String = "",
            @SerialName("is_lottery")
            val isLotteryInProgress: Int = 0,
            val category: String = "",
            @SerialName("category_name")
            val categoryName: String = "",
            @SerialName("started_at")
            val start: Long = 0,
            @SerialName("ended_at")
            val end: Long = 0,
            @SerialName("gived_at")
            val draw: Long = 0,
            @SerialName("expired_at")
            val expired: Long = 0,
            @SerialName("reward_brief")
            val rewards: List<String> = emptyList(),
            @SerialName("requirement")
            val requirements: List<Requirement> = emptyList(),
            @SerialName("user_status")
            val status: Int
        ) {
            @Serializable
            @Keep
            data class Requirement(
                val id: Int,
                val step: Int,
                @SerialName("behavior_id")
                val behaviorId: Int,
                @SerialName("behavior_name")
                val name: String,
                @SerialName("behavior_description")
                val description: String
            )
        }
    }
}

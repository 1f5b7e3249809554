/*
 * Models a task response that kotlinx.serialization decodes from JSON: an envelope with a status
 * code and message wraps a Data payload, and that payload holds nested Reward and Requirement
 * lists. @SerialName maps snake_case wire keys onto differently named properties, and @Keep stops
 * a shrinker from stripping or renaming these classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NetworkTaskContent (
    val statusCode: Int,
    val message: String,
    val data: Data
) {
    /**
     * Under default Json settings, the four timestamps decode to 0 when their keys are absent,
     * while any other non-nullable key that is missing makes decoding throw.
     */
    @Keep
    @Serializable
    data class Data (
        val id: Int,
        val title: String,
        @SerialName("banner")
        val bannerUrl: String,
        @SerialName("give_reward_notice")
        val notice: String?,
        val description: String?,
        @SerialName("started_at")
        val start: Long = 0,
        @SerialName("ended_at")
        val end: Long = 0,
        @SerialName("gived_at")
        val draw: Long = 0,
        @SerialName("expired_at")
        val expired: Long = 0,
        @SerialName("reward")
        val rewards: List<Reward>,
        val hotness: Int,
        @SerialName("page")
        val webUrl: String,
        @SerialName("requirement")
        val requirements: List<Requirement>,
        @SerialName("user_status")
        val status: Int,
        @SerialName("btn_color")
        val buttonBackgroundColor: String,
        @SerialName("btn_link")
        val buttonLink: String,
        @SerialName("btn_text")
        val buttonText: String,
        @SerialName("btn_text_color")
        val buttonTextColor: String
    ) {
        /**
         * One entry of rewards; description is the only key that may be null.
         */
        @Keep
        @Serializable
        data class Reward (
            val id: Int,
            val name: String,
            val description: String?,
            val amount: Double,
            val level: Int
        )
        /**
         * One entry of requirements; the behavior_ keys fill behaviorId, name and description, so
         * a property can be renamed without changing its key.
         */
        @Keep
        @Serializable
        data class Requirement (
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

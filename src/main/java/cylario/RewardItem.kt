/*
 * Models a reward campaign as either in progress, with a quota, or pending, with its own title.
 * Both kinds expose subtitle and parentNickName, so resolveLabel can build one display label for
 * each kind.
 */
package cylario

import daterange.DateRange
import java.time.ZonedDateTime

sealed class RewardItem {
    abstract val subtitle: String
    abstract val parentNickName: String
    data class InProgress (
        val campaignId: Int,
        val status: String,
        val imgUrl: String,
        override val parentNickName: String,
        val campaignSubTitle: String,
        val itemLinkUrl: String,
        val campaignDuration: DateRange<ZonedDateTime>,
        val quota: Int,
        val quotaRemained: Int
    ):RewardItem() {
        override val subtitle: String
            get() = campaignSubTitle

        /** Used share of the quota, kept within 0..1. */
        fun getProgress(): Float {
            // Example: quota 10 and quotaRemained 3 give 7 / 10 = 0.7. If quotaRemained is above
            // quota, the result is negative and is clamped to 0.
            return ((quota - quotaRemained).toFloat() / quota)
                .coerceAtLeast(0.0f)
                .coerceAtMost(1.0f)
        }
    }
    data class Pending (
        val campaignId: Int,
        val status: String,
        val imgUrl: String,
        override val parentNickName: String,
        val campaignTitle: String,
        val campaignSubTitle: String,
        val itemLinkUrl: String,
        val campaignDuration: DateRange<ZonedDateTime>
    ) :RewardItem() {
        override val subtitle: String
            get() = campaignSubTitle
    }

    /**
     * An in-progress item joins a fixed prefix, the nickname and the subtitle. A pending item uses
     * campaignTitle unchanged. The sealed class lets the when cover both kinds with no else
     * branch.
     */
    fun resolveLabel() = when(this) {
        is InProgress -> "到${parentNickName}$subtitle"
        is Pending -> campaignTitle
    }
}

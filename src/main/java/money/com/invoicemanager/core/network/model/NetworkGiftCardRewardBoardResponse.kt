/*
 * Describes the JSON body of a gift card reward board reply as kotlinx.serialization data classes.
 * It decodes into one top-level object that nests a dialog text block, a list of extra entry
 * banners and two campaign lists. Properties are mapped to snake_case JSON keys through
 * @SerialName, and properties without it use their own names as keys. @Keep stops code shrinking
 * from stripping or renaming these classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every top-level property is non-null with no default, so decoding fails if any of these keys is
 * absent or holds null.
 */
@Serializable
@Keep
data class NetworkGiftCardRewardBoardResponse(
    val code: Int,
    @SerialName("dialog_block_context")
    val dialogBlockContexts: DialogBlockContext,
    @SerialName("extra_entries")
    val extraEntries: List<ExtraEntry>,
    @SerialName("in_progress_list")
    val inProgressList: List<InProgress>,
    @SerialName("is_new_user")
    val isNewUser: Boolean,
    @SerialName("main_entry")
    val mainEntry: String,
    val msg: String,
    @SerialName("pending_list")
    val pendingList: List<Pending>
) {
    /**
     * All five texts are nullable, so the JSON may carry null for any of them without making
     * decoding fail.
     */
    @Serializable
    @Keep
    data class DialogBlockContext(
        @SerialName("in_progress_title")
        val inProgressTitle: String?,
        @SerialName("pending_title")
        val pendingTitle: String?,
        @SerialName("bee_title")
        val beeTitle: String?,
        @SerialName("bee_context")
        val beeContext: String?,
        @SerialName("target_link")
        val targetLink: String?
    )

    /**
     * Each field is required, and content_id must be a JSON number that fits in an Int.
     */
    @Serializable
    @Keep
    data class ExtraEntry(
        val action: String,
        @SerialName("banner_url")
        val bannerUrl: String,
        @SerialName("content_id")
        val contentId: Int,
        val link: String,
        val location: String
    )

    /**
     * Unlike Pending, this carries both the total and the remaining reward quota but no campaign
     * title, and the start and end times are plain Int values.
     */
    @Serializable
    @Keep
    data class InProgress(
        @SerialName("campaign_id")
        val campaignId: Int,
        @SerialName("campaign_subtitle")
        val campaignSubtitle: String,
        @SerialName("end_at")
        val endAt: Int,
        @SerialName("img_url")
        val imgUrl: String,
        @SerialName("parent_nickname")
        val parentNickname: String,
        @SerialName("remaining_reward_quota")
        val remainingRewardQuota: Int,
        @SerialName("reward_quota")
        val rewardQuota: Int,
        @SerialName("start_at")
        val startAt: Int,
        val status: String,
        @SerialName("webview_link")
        val webviewLink: String
    )

    /**
     * Has the same fields as InProgress except the two quota counts, and adds a campaign title.
     */
    @Serializable
    @Keep
    data class Pending(
        @SerialName("campaign_id")
        val campaignId: Int,
        @SerialName("campaign_subtitle")
        val campaignSubtitle: String,
        @SerialName("campaign_title")
        val campaignTitle: String,
        @SerialName("end_at")
        val endAt: Int,
        @SerialName("img_url")
        val imgUrl: String,
        @SerialName("parent_nickname")
        val parentNickname: String,
        @SerialName("start_at")
        val startAt: Int,
        val status: String,
        @SerialName("webview_link")
        val webviewLink: String
    )
}

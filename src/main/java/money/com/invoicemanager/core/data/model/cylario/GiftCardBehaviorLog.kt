/*
 * Maps a gift card mission action into a network behavior-log record for a barcode, user and
 * device uuid.
 */
package money.com.invoicemanager.core.data.model.cylario

import java.time.ZonedDateTime

import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem

fun GiftCardMission.toBehaviorLogItem(
    barcode: String,
    action: GiftCardMission.BehaviorAction,
    extra: String? = null,
    time: ZonedDateTime = ZonedDateTime.now(),
    content: GiftCardMissionContent,
    userId: Int,
    uuid: String
): NetworkBehaviorLogItem {
    // Arguments are positional: the third is always null, a null extra becomes an empty string,
    // and the epoch seconds are narrowed to Int.
    return NetworkBehaviorLogItem(
        barcode,
        action.rawValue,
        null,
        content.contentId,
        extra ?: "",
        content.location,
        time.toEpochSecond().toInt(),
        userId,
        uuid,
        NetworkBehaviorLogItem.getOptMission()
    )
}

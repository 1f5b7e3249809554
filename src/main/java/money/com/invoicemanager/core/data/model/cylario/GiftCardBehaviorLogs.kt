/*
 * Turns a gift card interaction into a NetworkBehaviorLogItem from the card's campaign and
 * location plus the given content, action, index and uuid.
 */
package money.com.invoicemanager.core.data.model.cylario

import java.time.ZonedDateTime
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem

/**
 * invNum is used first, then invNumFallback, then ""; time is sent as epoch seconds converted to
 * Int.
 */
fun GiftCard.createBehaviorLogItem(
    barcode: String,
    action: GiftCard.BehaviorAction,
    invNumFallback: String? = null,
    time: ZonedDateTime = ZonedDateTime.now(),
    content: GiftCardContent,
    index: Int,
    uuid: String
) = NetworkBehaviorLogItem(
    barcode,
    action.rawValue,
    campaignContext.campaignId,
    content.contentId,
    invNum ?: invNumFallback ?: "",
    location,
    time.toEpochSecond().toInt(),
    index,
    uuid,
    NetworkBehaviorLogItem.getOptGiftCard()
)

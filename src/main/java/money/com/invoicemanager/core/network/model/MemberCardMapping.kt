/*
 * Maps a local member card to its network upload form, turning each null text field into an empty
 * string.
 */
package money.com.invoicemanager.core.network.model

import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.model.membercard.MemberCardType

internal fun MemberCard.toNetworkMemberCard() = with(
    NetworkMemberCardUploadResult.LocalUpdateRequirement.NetworkMemberCard(
        uuid = uuid,
        cardNo = barCode ?: "",
        codeType = barCodeFormat.toMemberCardType().network,
        cardName = name ?: "",
        defaultCardName = title ?: "",
        parentBan = parentBan ?: "",
        thumbnailBig = bigIconUrl ?: "",
        backgroundColor = color ?: ""
    )
) {
    this
}

/**
 * Finds the type whose local code equals this Int, rebuilding the lookup map on every call; an
 * unmatched code makes !! throw.
 */
fun Int.toMemberCardType() = MemberCardType.values().associateBy { it.local }[this]!!

/*
 * Converts member cards between the domain model, the stored entity and the network upload result.
 */
package app.mapper

import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.model.membercard.MemberCardType
import money.com.invoicemanager.core.network.model.NetworkMemberCardUploadResult

fun MemberCard.toCardModel() = invoice.resource.MemberCardEntity(
    uuid,
    barCode,
    title,
    name,
    color,
    bigIconUrl,
    smallIconUrl,
    parentBan,
    barCodeFormat,
    isLove
)

/**
 * Each synced card becomes a MemberCard, and its codeType is looked up by network code and
 * replaced with that type's local value.
 */
internal fun NetworkMemberCardUploadResult.LocalUpdateRequirement.toLocalCards() =
    syncData.map {
        MemberCard(
            uuid = it.uuid,
            name = it.cardName,
            title = it.defaultCardName,
            color = it.backgroundColor,
            bigIconUrl = it.thumbnailBig,
            parentBan = it.parentBan,
            barCode = it.cardNo,
            barCodeFormat = it.codeType.typeFromNetwork().local
        )
    }

/**
 * Indexes every MemberCardType by its network value, so an unmatched string makes the !! throw a
 * NullPointerException.
 */
fun String.typeFromNetwork() = MemberCardType.values().associateBy { it.network }[this]!!

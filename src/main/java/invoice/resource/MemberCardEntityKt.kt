/*
 * Maps a stored member card row to MemberCard.
 */
package invoice.resource

import money.com.invoicemanager.core.model.membercard.MemberCard

/**
 * Arguments are positional, so this order, with barcode after parentBan, must match MemberCard's
 * parameters.
 */
internal fun MemberCardEntity.toMemberCard() = MemberCard(
    uuid,
    title,
    name,
    color,
    bigIconUrl,
    smallIconUrl,
    parentBan,
    barcode,
    barcodeFormat,
    isLove
)

/*
 * Supplies each mission content's weight for weighted picking, counting a missing weight as zero.
 */
package money.com.invoicemanager.feature.giftcard.composables

import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent

internal object MissionContentWeight : (GiftCardMissionContent) -> Int {
    override fun invoke(content: GiftCardMissionContent): Int = content.weight ?: 0
}

/*
 * Declares suspend operations for a reward board, campaigns and recording user actions, most keyed
 * by a barcode string; every call reports success or failure through a Result instead of throwing.
 */
package money.com.invoicemanager.core.data.repository.cylario

import cylario.CylaRioBoard
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign

interface GiftCardRepository {

    /**
     * latLng is nullable, so a board can be requested without a location.
     */
    suspend fun getRewardBoard(
        barcode: String,
        latLng: Pair<Double, Double>?,
        forceRefresh: Boolean,
    ): Result<CylaRioBoard>

    /**
     * Takes no barcode, and success carries no data.
     */
    suspend fun refresh(): Result<Unit>

    suspend fun getCampaigns(
        barcode: String,
        period: String,
    ): Result<List<InvoiceCampaign>>

    /**
     * Records one BehaviorAction against a mission, together with its content.
     */
    suspend fun recordMissionAction(
        barcode: String,
        giftCardMission: GiftCardMission,
        content: GiftCardMissionContent,
        behaviorAction: GiftCardMission.BehaviorAction,
    ): Result<Unit>

    /**
     * Mirrors recordMissionAction, but for a gift card.
     */
    suspend fun recordGiftCardAction(
        barcode: String,
        giftCard: GiftCard,
        content: GiftCardContent,
        behaviorAction: GiftCard.BehaviorAction,
    ): Result<Unit>
}

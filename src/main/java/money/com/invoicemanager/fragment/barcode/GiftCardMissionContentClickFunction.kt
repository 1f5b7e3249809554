/*
 * Adapts BarcodeFragment's mission content click handler into a two-argument callback, and each
 * invocation passes the mission and the clicked content to the fragment unchanged.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent

private class GiftCardMissionContentClickFunction(
    private val receiver: BarcodeFragment
) : (GiftCardMission, GiftCardMissionContent) -> Unit {
    override fun invoke(mission: GiftCardMission, content: GiftCardMissionContent) {
        receiver.onGiftCardMissionContentClick(mission, content)
    }
}

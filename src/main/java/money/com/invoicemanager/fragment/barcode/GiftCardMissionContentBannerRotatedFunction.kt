/*
 * Adapts BarcodeFragment's mission banner rotation handler into a two-argument callback, and each
 * invocation forwards the mission and its content, in that order, straight to the fragment.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent

private class GiftCardMissionContentBannerRotatedFunction(
    private val receiver: BarcodeFragment
) : (GiftCardMission, GiftCardMissionContent) -> Unit {
    override fun invoke(mission: GiftCardMission, content: GiftCardMissionContent) {
        receiver.onGiftCardMissionContentBannerRotated(mission, content)
    }
}

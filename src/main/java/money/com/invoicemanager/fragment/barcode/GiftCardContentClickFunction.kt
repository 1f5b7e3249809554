/*
 * Adapts BarcodeFragment's gift card content click handler into a two-argument callback that
 * forwards the card and the clicked content unchanged.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent

private class GiftCardContentClickFunction(
    private val receiver: BarcodeFragment
) : (GiftCard, GiftCardContent) -> Unit {
    override fun invoke(giftCard: GiftCard, content: GiftCardContent) {
        receiver.onGiftCardContentClick(giftCard, content)
    }
}

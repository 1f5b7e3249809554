/*
 * Adapts BarcodeFragment's gift card banner rotation handler into a two-argument callback, passing
 * the card and its content through unchanged and in order.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent

private class GiftCardContentBannerRotatedFunction(
    private val receiver: BarcodeFragment
) : (GiftCard, GiftCardContent) -> Unit {
    override fun invoke(giftCard: GiftCard, content: GiftCardContent) {
        receiver.onGiftCardContentBannerRotated(giftCard, content)
    }
}

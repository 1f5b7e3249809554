/*
 * Adapts BarcodeFragment's gift card wallet click handler into a one-argument callback that
 * forwards the wallet.
 */
package money.com.invoicemanager.fragment.barcode

import cylario.GiftCardWallet

private class GiftCardWalletClickFunction(
    private val receiver: BarcodeFragment
) : (GiftCardWallet) -> Unit {
    override fun invoke(wallet: GiftCardWallet) {
        receiver.onGiftCardWalletClick(wallet)
    }
}

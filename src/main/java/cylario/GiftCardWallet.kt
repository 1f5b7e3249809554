/*
 * Holds a list of gift cards with an enabled flag and a link.
 */
package cylario

import money.com.invoicemanager.core.data.model.cylario.GiftCard

data class GiftCardWallet (
    val isEnabled: Boolean,
    val link: String,
    val giftCards: List<GiftCard>
)

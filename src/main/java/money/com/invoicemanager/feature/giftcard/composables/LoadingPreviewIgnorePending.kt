/*
 * Accepts a pending reward item and returns Unit without using it.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.RewardItem

internal object LoadingPreviewIgnorePending : (RewardItem.Pending) -> Unit {
    override fun invoke(item: RewardItem.Pending) = Unit
}

/*
 * Accepts an in-progress reward item and returns Unit without using it.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.RewardItem

internal object LoadingPreviewIgnoreInProgress : (RewardItem.InProgress) -> Unit {
    override fun invoke(item: RewardItem.InProgress) = Unit
}

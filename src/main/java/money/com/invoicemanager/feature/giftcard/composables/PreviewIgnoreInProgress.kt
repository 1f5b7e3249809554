/*
 * Ignores the in-progress reward item passed in and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.RewardItem

private object PreviewIgnoreInProgress : (RewardItem.InProgress) -> Unit {
    override fun invoke(item: RewardItem.InProgress) = Unit
}

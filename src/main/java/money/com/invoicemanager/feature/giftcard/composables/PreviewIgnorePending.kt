/*
 * Ignores the pending reward item passed in and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.RewardItem

private object PreviewIgnorePending : (RewardItem.Pending) -> Unit {
    override fun invoke(item: RewardItem.Pending) = Unit
}

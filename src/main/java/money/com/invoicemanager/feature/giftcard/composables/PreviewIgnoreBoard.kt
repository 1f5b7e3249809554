/*
 * Discards the board it is given and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.CylaRioBoard

private object PreviewIgnoreBoard : (CylaRioBoard) -> Unit {
    override fun invoke(item: CylaRioBoard) = Unit
}

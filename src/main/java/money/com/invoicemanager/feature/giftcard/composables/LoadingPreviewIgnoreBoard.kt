/*
 * Accepts any board and returns Unit, ignoring the board entirely.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.CylaRioBoard

internal object LoadingPreviewIgnoreBoard : (CylaRioBoard) -> Unit {
    override fun invoke(item: CylaRioBoard) = Unit
}

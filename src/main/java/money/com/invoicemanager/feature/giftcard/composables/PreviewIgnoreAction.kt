/*
 * Accepts any CylaRioAction, discards it and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.CylaRioAction

private object PreviewIgnoreAction : (CylaRioAction) -> Unit {
    override fun invoke(action: CylaRioAction) = Unit
}

/*
 * Accepts any CylaRioAction and returns Unit without acting on it.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.CylaRioAction

internal object LoadingPreviewIgnoreAction : (CylaRioAction) -> Unit {
    override fun invoke(action: CylaRioAction) = Unit
}

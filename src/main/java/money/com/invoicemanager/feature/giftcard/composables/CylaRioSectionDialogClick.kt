/*
 * Binds one board to a board-taking click handler, so each no-argument call passes that same
 * board.
 */
package money.com.invoicemanager.feature.giftcard.composables

import cylario.CylaRioBoard

private class CylaRioSectionDialogClick(
    private val onDefaultDialogClick: (CylaRioBoard) -> Unit,
    private val cylaRioBoard: CylaRioBoard
) : () -> Unit {
    override fun invoke() {
        return onDefaultDialogClick.invoke(cylaRioBoard)
    }
}

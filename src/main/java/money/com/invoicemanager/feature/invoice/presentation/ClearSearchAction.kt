/*
 * Closes search. It sets the stored query to an empty string, not null, then sets the top bar
 * transition target to Normal so the search UI animates out.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.animation.core.MutableTransitionState

internal class ClearSearchAction(
    private val screenState: InvoiceListScreenState,
    private val topBarState: MutableTransitionState<TopBarState>,
) : () -> Unit {
    override fun invoke() {
        screenState.searchQuery = ""
        topBarState.targetState = TopBarState.Normal
    }
}

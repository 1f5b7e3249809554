package money.com.invoicemanager.feature.invoice.presentation

/**
 * Predicate that returns true only when the top bar state is Search.
 */
internal object SearchStateCheck : (TopBarState) -> Boolean {
    override fun invoke(state: TopBarState): Boolean = state == TopBarState.Search
}

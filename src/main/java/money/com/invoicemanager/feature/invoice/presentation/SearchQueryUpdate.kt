/*
 * Writes each new search text straight into screenState.searchQuery, so composables that read the
 * query recompose.
 */
package money.com.invoicemanager.feature.invoice.presentation

internal class SearchQueryUpdate(
    private val screenState: InvoiceListScreenState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        screenState.searchQuery = it
    }
}

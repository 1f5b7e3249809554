/*
 * Clears the search text by passing an empty string to the query-change callback it wraps.
 */
package money.com.invoicemanager.feature.invoice.presentation

internal class ClearQueryAction(
    private val onSearchQueryChanged: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSearchQueryChanged("")
    }
}

/*
 * Screen state: the sound flag, the typed value, winning numbers keyed by string, and the current
 * match result.
 */
package money.com.invoicemanager.feature.prizematcher

data class PrizeMatcherUiState(
    val enabledSound: Boolean,
    val value: String,
    val normalPrizeInvoiceNumber: Map<String, NormalPrizeInvoiceNumber>,
    val matchState: MatchState
)

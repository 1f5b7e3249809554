/*
 * Maps each prize state to an integer code from -1 to 1.
 */
package money.com.invoicemanager.feature.invoice.model

enum class InvoicePrizeState(val rawValue: Int) {
    Expired(-1),
    NotYet(0),
    CanDrawnPrize(1);
}

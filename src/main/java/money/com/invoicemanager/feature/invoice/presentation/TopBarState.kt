/*
 * Names the two modes the invoice screen's top bar can be in: Normal or Search.
 */
package money.com.invoicemanager.feature.invoice.presentation

enum class TopBarState {
    Normal, Search,
}

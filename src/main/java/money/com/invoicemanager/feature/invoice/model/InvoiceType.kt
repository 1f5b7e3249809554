/*
 * Lists the three kinds of invoice that code can tell apart.
 */
package money.com.invoicemanager.feature.invoice.model

enum class InvoiceType {
    Carrier,
    Traditional,
    Scanned
}

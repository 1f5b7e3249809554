/*
 * Enumerates the invoice kinds: traditional, printed, cloud, and Unknown.
 */
package money.com.invoicemanager.feature.invoicedetail

enum class InvoiceType {
    Traditional,
    Printed,
    Cloud,
    Unknown
}

/*
 * Converts a nullable status string into the InvoiceVerifyStatus entry whose text matches exactly.
 */
package app.invoice2

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

fun String?.toInvoiceVerifyStatus(): InvoiceVerifyStatus {

    // Both null input and unmatched text give Unknown. If several entries share a text, the first
    // declared one wins.
    return this?.let {
        InvoiceVerifyStatus.entries.find { status ->
            status.text == this
        }
    } ?: InvoiceVerifyStatus.Unknown
}

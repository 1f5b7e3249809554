/*
 * Turns invoices into shareable text and into a per-period InvoiceState summary, both as
 * suspending calls.
 */
package money.com.invoicemanager.core.data.util

import app.invoice2.Invoice
import app.prize.InvoiceState

interface InvoiceReportGenerator {
    suspend fun shareInvoiceText(invoice: Invoice): String

    suspend fun summarizePeriod(period: String, invoices: List<Invoice>): InvoiceState
}

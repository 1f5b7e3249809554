/*
 * Converts each emitted invoice entity to an invoice and forwards it to the wrapped collector.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.Invoice
import invoice.resource.InvoiceEntity
import invoice.resource.toInvoice
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceCollector(
    private val downstream: FlowCollector<Invoice?>,
) : FlowCollector<InvoiceEntity?> {
    override suspend fun emit(value: InvoiceEntity?) {
        // A null entity is passed on as null rather than skipped.
        downstream.emit(value?.toInvoice())
    }
}

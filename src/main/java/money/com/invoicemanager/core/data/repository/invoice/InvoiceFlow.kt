/*
 * Presents an upstream flow of nullable invoice entities as a flow of nullable invoices.
 */
package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.Invoice
import invoice.resource.InvoiceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceFlow(
    private val upstream: Flow<InvoiceEntity?>,
) : Flow<Invoice?> {
    override suspend fun collect(collector: FlowCollector<Invoice?>) {
        // Each value is converted as it arrives, once per collection.
        upstream.collect(InvoiceCollector(collector))
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import model.Invoice
import invoice.resource.InvoiceEntity
import entity.toInvoice
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceCollector(
    private val downstream: FlowCollector<Invoice?>,
) : FlowCollector<InvoiceEntity?> {
    /**
     * A null entity is forwarded as null rather than dropped.
     */
    override suspend fun emit(value: InvoiceEntity?) {
        downstream.emit(value?.toInvoice())
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import app.invoice2.Invoice
import kotlinx.coroutines.flow.FlowCollector

// Emits null in place of the upstream error.
internal class InvoiceFlowErrorHandler {
    /**
     * The error is discarded, so collectors cannot tell it apart from a null entity.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Invoice?>,
        e: Throwable,
    ) {
        collector.emit(null)
    }
}

package money.com.invoicemanager.core.data.repository.invoice

import kotlinx.coroutines.flow.FlowCollector

// Emits null in place of the upstream error.
internal class LatestWinningInvoicePeriodErrorHandler {
    /**
     * The error e is neither inspected nor rethrown; only null reaches downstream.
     */
    suspend operator fun invoke(
        collector: FlowCollector<String?>,
        e: Throwable,
    ) {
        collector.emit(null)
    }
}

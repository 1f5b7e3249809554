/*
 * Passes on only values that are InvoiceListAction.Reload; nulls and all other values are dropped
 * without being emitted.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ReloadActionCollector constructor(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is InvoiceListAction.Reload) {
            collector.emit(value)
        }
    }
}

/*
 * Filters a Boolean stream for its downstream collector; true is dropped without suspending, while
 * false is forwarded and awaited.
 */
package money.com.invoicemanager.fragment.barcode

import kotlinx.coroutines.flow.FlowCollector

class HotMapResultFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    // Passes on only false values.
    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(value)
        }
    }
}

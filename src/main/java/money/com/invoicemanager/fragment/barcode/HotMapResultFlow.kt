/*
 * Wraps a Boolean flow so its collectors receive only false values, routing each source emission
 * through HotMapResultFlowCollector.
 */
package money.com.invoicemanager.fragment.barcode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HotMapResultFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filtering collector is made per collect call.
        source.collect(
            HotMapResultFlowCollector(
                collector = collector,
            ),
        )
    }
}

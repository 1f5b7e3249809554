/*
 * Filters a flow down to its Reload actions by collecting the source through
 * ReloadActionCollector. The element type stays Any?, even though only Reload values pass.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadActionFlow constructor(private val source: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(
            ReloadActionCollector(
                collector = collector
            )
        )
    }


}

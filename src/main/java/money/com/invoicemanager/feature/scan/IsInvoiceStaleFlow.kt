/*
 * Turns each stored preferences value into a staleness flag, wrapping the downstream collector in
 * an IsInvoiceStaleCollector on every collection.
 */
package money.com.invoicemanager.feature.scan

import app.model2.PrefsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsInvoiceStaleFlow(
    private val upstream: Flow<PrefsData>,
    private val model: ScanViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsInvoiceStaleCollector(collector, model))
    }
}

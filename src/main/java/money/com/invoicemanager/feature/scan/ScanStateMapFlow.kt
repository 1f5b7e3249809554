/*
 * Maps each upstream invoice to a ScanResult through ScanStateMapCollector. A null invoice becomes
 * Idle, and any other invoice becomes the fixed state given at construction.
 */
package money.com.invoicemanager.feature.scan

import app.invoice2.Invoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanStateMapFlow(private val upstream: Flow<Invoice?>, private val state: ScanResult) : Flow<ScanResult> {
	override suspend fun collect(collector: FlowCollector<ScanResult>) {
				upstream.collect(ScanStateMapCollector(collector, state))
			}
}

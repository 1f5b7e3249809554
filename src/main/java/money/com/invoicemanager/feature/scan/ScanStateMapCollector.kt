package money.com.invoicemanager.feature.scan

import app.invoice2.Invoice
import kotlinx.coroutines.flow.FlowCollector

class ScanStateMapCollector(private val collector: FlowCollector<ScanResult>, private val state: ScanResult) : FlowCollector<Invoice?> {
	/**
	 * Every non-null invoice yields the same fixed state; the invoice's contents are ignored.
	 */
	override suspend fun emit(value: Invoice?) {
				// Falls back to the empty state while no invoice is present.
				collector.emit(if (value == null) ScanResult.Idle else state)
			}
}

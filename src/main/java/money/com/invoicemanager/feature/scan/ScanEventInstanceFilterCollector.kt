/*
 * Forwards only values that are ScanEvent.OnScanFinish and silently drops every other value,
 * including null.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector

class ScanEventInstanceFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
				if (value is ScanEvent.OnScanFinish) {
			        collector.emit(value)
			    }
			}
}

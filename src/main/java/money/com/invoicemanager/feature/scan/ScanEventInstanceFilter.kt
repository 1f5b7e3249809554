/*
 * Turns an untyped upstream into a flow of only ScanEvent.OnScanFinish values by wrapping each
 * collector in ScanEventInstanceFilterCollector.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanEventInstanceFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
				// The upstream is collected anew for every downstream collect call.
				upstream.collect(ScanEventInstanceFilterCollector(collector))
			}
}

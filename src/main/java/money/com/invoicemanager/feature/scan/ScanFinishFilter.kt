/*
 * Passes finished scans downstream through ScanFinishFilterCollector. That collector forwards a
 * scan only when findBarcode on its decoded text gives a non-blank result and the model's
 * isScanning value is not true.
 */
package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanFinishFilter(
    private val upstream: Flow<ScanEvent.OnScanFinish>,
    private val model: ScanViewModel,
) : Flow<ScanEvent.OnScanFinish> {
	override suspend fun collect(collector: FlowCollector<ScanEvent.OnScanFinish>) {
				upstream.collect(ScanFinishFilterCollector(collector, model))
			}
}

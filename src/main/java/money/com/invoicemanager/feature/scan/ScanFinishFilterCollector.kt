package money.com.invoicemanager.feature.scan

import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoiceBarcode

class ScanFinishFilterCollector<T>(private val collector: FlowCollector<T>, private val model: ScanViewModel) : FlowCollector<T> {
	override suspend fun emit(value: T) {
				// Throws ClassCastException if any value other than ScanEvent.OnScanFinish
				// arrives.
				val raw = (value as ScanEvent.OnScanFinish).decodeString
			    // Runs the same findBarcode step as the mapper, so the check matches what is
			    // later decoded.
			    val body = raw?.let { InvoiceBarcode.findBarcode(it) }
			    // Only non-blank scans pass, and only while nothing is being processed.
			    if (body != null && !body.isBlank() && model.isScanning.value != true) {
			        // A null processing value also lets the scan through.
			        collector.emit(value)
			    }
			}
}

/*
 * Maps a finished scan to findBarcode's result on its decoded text; a null decodeString gives null
 * and skips findBarcode.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.core.common.InvoiceBarcode

internal object DecodedBarcodeMapper : Function1<ScanEvent.OnScanFinish, String?> {
	override operator fun invoke(it: ScanEvent.OnScanFinish): String? = it.decodeString?.let { InvoiceBarcode.findBarcode(it) }
}

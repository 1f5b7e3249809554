package money.com.invoicemanager.feature.scan

import com.google.mlkit.vision.barcode.common.Barcode
import java.nio.charset.Charset

internal object BarcodeTextDecoder {
    fun decodeText(barcode: Barcode): String? {
        val rawBytes = barcode.rawBytes
        // Without a text value, the raw bytes are decoded as Big5.
        val decoded =
            barcode.rawValue
                ?: run {
                    val bytes = rawBytes ?: return null
                    // If Big5 is unavailable, the barcode yields null instead of throwing.
                    val charset = runCatching { Charset.forName("Big5") }.getOrNull() ?: return null
                    String(bytes, charset)
                }
        // Values containing '*' are rejected.
        return decoded.takeIf { "*" !in it }
    }

    /**
     * Returns the first barcode that decodes to a usable value, or null for an empty list.
     */
    fun decodeFirst(barcodes: List<Barcode>): String? = barcodes.firstNotNullOfOrNull(::decodeText)
}

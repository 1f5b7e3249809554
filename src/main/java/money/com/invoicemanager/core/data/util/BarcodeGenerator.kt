package money.com.invoicemanager.core.data.util

import android.graphics.Bitmap

interface BarcodeGenerator {
    /**
     * Failures come back inside the Result rather than being thrown.
     */
    suspend fun generateBarcode(
        barcodeString: String,
        size: Long,
        backgroundColor: Long,
        removeQuiteZone: Boolean,
    ): Result<Bitmap>
}

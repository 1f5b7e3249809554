/*
 * Declares a suspending barcode renderer that returns a Bitmap of the given size and background,
 * or a failed Result.
 */
package money.com.invoicemanager.core.data.util

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize

interface BarcodeGenerator {
    suspend fun generateBarcode(
        barcodeString: String,
        size: IntSize,
        backgroundColor: Color,
        removeQuiteZone: Boolean,
    ): Result<Bitmap>
}

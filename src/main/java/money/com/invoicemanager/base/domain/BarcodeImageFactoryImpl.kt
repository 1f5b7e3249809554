/*
 * Renders a string as a Code 39 barcode bitmap off the caller's thread, on Dispatchers.Default
 * unless another dispatcher is injected. The outcome comes back as a Result instead of a thrown
 * exception. The requested width and height and the ARGB background colour pass straight to the
 * renderer.
 */
package money.com.invoicemanager.base.domain

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.util.BarcodeGenerator
import money.com.invoicemanager.utils.BarcodeUtils.renderBarcode

class BarcodeImageFactoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BarcodeGenerator {
    override suspend fun generateBarcode(
        barcodeString: String,
        size: IntSize,
        backgroundColor: Color,
        removeQuiteZone: Boolean,
    ): Result<Bitmap> =
        withContext(dispatcher) {
            // Any exception from rendering lands in a failed Result. A null bitmap also becomes a
            // failed Result, because checkNotNull throws IllegalStateException for it.
            runCatching {
                checkNotNull(renderBarcode(
                    barcodeString,
                    BarcodeFormat.CODE_39,
                    size.width,
                    size.height,
                    backgroundColor.toArgb(),
                    removeQuiteZone,
                ))
            }
        }
}

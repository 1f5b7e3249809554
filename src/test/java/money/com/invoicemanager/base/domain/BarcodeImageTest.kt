/*
 * Renders a barcode bitmap with BarcodeImageFactoryImpl and reads it back with ZXing's CODE-39
 * reader, so the round trip shows the drawn bars encode the exact input. A second case checks that
 * an empty value yields a failed Result. Native graphics mode gives the bitmap real pixels to
 * decode.
 */
package money.com.invoicemanager.base.domain

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code39Reader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Home tab's barcode image: the user's mobile barcode drawn as CODE-39. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class BarcodeImageTest {

    @Test
    fun mobileBarcodeIsDrawnAsCode39() = runBlocking {
        // The sample mixes a slash, plus, dot and minus with letters and digits, all characters
        // CODE-39 can encode, so each must survive drawing and decoding.
        val bitmap = BarcodeImageFactoryImpl().generateBarcode("/AB+1.2-", IntSize(976, 208), Color.White, true).getOrThrow()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("/AB+1.2-", Code39Reader().decode(image).text)
    }

    @Test
    fun blankBarcodeGivesNoImage() = runBlocking {
        assertTrue(BarcodeImageFactoryImpl().generateBarcode("", IntSize(976, 208), Color.White, true).isFailure)
    }
}

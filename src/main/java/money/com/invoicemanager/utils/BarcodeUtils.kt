/*
 * Renders text as a ZXing barcode bitmap. The contents are re-encoded and passed to
 * MultiFormatWriter with a UTF-8 character-set hint and an optional zero margin, and then each
 * matrix cell becomes a black or background pixel. encodeBarcode and encodeBarcodeWithMargin are
 * thin wrappers that fix a white background, and the former also keeps the quiet zone.
 */
package money.com.invoicemanager.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.nio.charset.StandardCharsets

object BarcodeUtils {
    @JvmStatic
    fun encodeBarcode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int
    ): Bitmap? {
        return encodeBarcodeWithMargin(contents, format, width, height)
    }

    @JvmStatic
    fun encodeBarcodeWithMargin(
        contents: String,
        format: BarcodeFormat,
        desiredWidth: Int,
        desiredHeight: Int,
        removeQuietZone: Boolean = false
    ): Bitmap? {
        return renderBarcode(contents, format, desiredWidth, desiredHeight, Color.WHITE, removeQuietZone)
    }

    @JvmStatic
    fun renderBarcode(
        contents: String,
        format: BarcodeFormat,
        desiredWidth: Int,
        desiredHeight: Int,
        backgroundColor: Int,
        removeQuietZone: Boolean = false
    ): Bitmap? {
        // Empty contents return null without calling the writer.
        if (contents.isEmpty()) {
            return null
        }

        val hints: MutableMap<EncodeHintType, Any> = LinkedHashMap()

        // Reinterpret the Latin-1 bytes of the contents as UTF-8
        val contentsInUtf8 = try {
            String(contents.toByteArray(charset = StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        if (removeQuietZone) {
            // A zero margin drops the quiet zone around the symbol.
            hints[EncodeHintType.MARGIN] = 0
        }

        val bitMatrix: BitMatrix = MultiFormatWriter().encode(
            contentsInUtf8,
            format,
            desiredWidth,
            desiredHeight,
            hints
        )

        // The bitmap takes its size from the matrix, which may differ from the requested width and
        // height.
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are stored row by row: with width 200, cell (3, 2) lands at index 2 * 200 + 3
            // = 403.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else backgroundColor
            }
        }

        // ARGB_8888 matches the full-colour ints written above, and setPixels copies the whole
        // array with a stride equal to the width.
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}

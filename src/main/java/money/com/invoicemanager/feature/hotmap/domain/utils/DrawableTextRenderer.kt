/*
 * Draws a drawable into a new bitmap, writes a line of text centred on it, and returns the result
 * as a new drawable.
 */
package money.com.invoicemanager.feature.hotmap.domain.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableTextRenderer {
    /** Draws the drawable into a bitmap of its own size with the text centred on it, moved by the offsets. */
    fun drawTextOverlay(
        drawable: Drawable,
        text: String,
        typeface: Typeface,
        fontSizePx: Float,
        color: Int,
        offsetX: Float,
        offsetY: Float,
    ): BitmapDrawable {
        // A drawable with no intrinsic size reports -1, and coercing to 1 keeps createBitmap from
        // rejecting a zero or negative size.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            textSize = fontSizePx
            this.color = color
            textAlign = Paint.Align.CENTER
        }
        // Puts the text's vertical middle on the bitmap's middle. Ascent is negative, so with
        // ascent -30 and descent 8 on a height of 100 the baseline is 50 - (-22)/2 = 61.
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, width / 2f + offsetX, baseline + offsetY, paint)
        return BitmapDrawable(null, bitmap)
    }
}

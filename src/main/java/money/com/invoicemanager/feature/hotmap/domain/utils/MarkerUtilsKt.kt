/*
 * Draws text onto a drawable for use in Compose and caches the resulting BitmapDrawable. The
 * composable converts its Compose units to pixels using the current density, then hands the actual
 * drawing to DrawableTextRenderer.drawTextOverlay.
 */
package money.com.invoicemanager.feature.hotmap.domain.utils

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun rememberAddTextToDrawableCenter(
    drawable: Drawable,
    text: String,
    typeface: Typeface,
    fontSize: TextUnit,
    color: Color,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
): BitmapDrawable {
    val density = LocalDensity.current
    // The overlay is rebuilt only when one of the seven keyed arguments changes. Otherwise the
    // same BitmapDrawable instance is returned across recompositions.
    return remember(drawable, text, typeface, fontSize, color, offsetX, offsetY) {
        // Offsets are converted from dp to px at the current density. For example, 4.dp at a
        // density of 2.0 becomes 8f.
        DrawableTextRenderer.drawTextOverlay(
            drawable = drawable,
            text = text,
            typeface = typeface,
            fontSizePx = density.run { fontSize.toPx() },
            color = color.toArgb(),
            offsetX = density.run { offsetX.toPx() },
            offsetY = density.run { offsetY.toPx() },
        )
    }
}

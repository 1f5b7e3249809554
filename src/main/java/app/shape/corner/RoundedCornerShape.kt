/*
 * Builds a Compose outline whose four corners may each have a different radius. Each CornerSize is
 * resolved to pixels against the shape's size and density.
 */
package app.shape.corner

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A shape with its own [CornerSize] on each corner; start and end follow the layout direction.
 */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val ts = topStart.toPx(size, density)
        val te = topEnd.toPx(size, density)
        val be = bottomEnd.toPx(size, density)
        val bs = bottomStart.toPx(size, density)
        // In right-to-left layouts, start and end swap sides. With topStart 8px and topEnd 0 under
        // Rtl, topRight gets 8 and topLeft gets 0.
        val ltr = layoutDirection == LayoutDirection.Ltr
        // A single-value CornerRadius makes each corner circular, with the same x and y radius.
        return Outline.Rounded(
            RoundRect(
                rect = size.toRect(),
                topLeft = CornerRadius(if (ltr) ts else te),
                topRight = CornerRadius(if (ltr) te else ts),
                bottomRight = CornerRadius(if (ltr) be else bs),
                bottomLeft = CornerRadius(if (ltr) bs else be)
            )
        )
    }
}

/*
 * Compose Shape whose outline is a new path built by the supplied lambda on each createOutline
 * call, from the size and layout direction.
 */
package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Path-based shape.
 */
class GenericShape(
    private val builder: Path.(size: Size, layoutDirection: LayoutDirection) -> Unit
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline = Outline.Generic(
        Path().apply {
            // The builder runs with the new Path as its receiver, so its drawing calls add
            // straight to this path.
            builder(size, layoutDirection)
            // Closing after the builder means the builder does not need to close its last contour.
            close()
        }
    )

    /**
     * Two shapes are equal only when their builders are equal by the builder's own equals.
     */
    override fun equals(other: Any?) = (other as? GenericShape)?.builder == builder
    override fun hashCode(): Int = builder.hashCode()
}

package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Defines the size of a shape's corner.
 */
interface CornerSize {
    /**
     * Returns the size of the corner in px for the given [shapeSize] and [density].
     */
    fun toPx(shapeSize: Size, density: Density): Float
}

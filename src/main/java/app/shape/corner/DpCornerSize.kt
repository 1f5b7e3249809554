/*
 * Corner size fixed in Dp and converted to pixels with the given density; equality, hashing and
 * text follow that Dp value.
 */
package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Created with a constant [size] in [Dp].
 */
internal class DpCornerSize(val size: Dp) : CornerSize {

    /**
     * shapeSize is ignored, so 8.dp at density 2 gives 16 pixels for any shape bounds.
     */
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) {
        size.toPx()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DpCornerSize) return false

        return size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}

package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * percent converts to Float and throws IllegalArgumentException outside 0..100. dp sizes ignore
 * the shape's dimensions.
 */
object CornerSizes {

    /**
     * One shared instance that returns 0 for any shape size and density.
     */
    val ZeroCornerSize: CornerSize = object : CornerSize {
        override fun toPx(shapeSize: Size, density: Density): Float = 0f
        override fun toString(): String = "ZeroCornerSize"
    }

    /**
     * Creates a [CornerSize] that represents a percentage of the smaller dimension of a rectangle.
     * A [percent] value of 0 will create a rectangle with no rounded corners.
     *
     * @param percent The percentage of the smaller dimension of the rectangle to use as the
     * radius of the rounded corners.
     */
    fun percent(percent: Int): CornerSize =
        PercentCornerSize(percent.toFloat())

    /**
     * Returns a [CornerSize] that represents a constant corner size in [Dp].
     */
    fun dp(size: Dp): CornerSize =
        DpCornerSize(size)
}

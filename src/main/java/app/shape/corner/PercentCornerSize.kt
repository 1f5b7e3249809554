package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Created with a [percent] where the percentage represents the percentage of the smallest
 * dimension. 0 translating into no rounding and 50 into fully rounded corners.
 */
internal class PercentCornerSize(val percent: Float) : CornerSize {

    init {
        // Throws IllegalArgumentException for values below 0 or above 100. 0 and 100 themselves
        // are accepted.
        require(!(percent < 0f || percent > 100f)) {
            "The percent should be in the range of [0, 100]"
        }
    }

    /**
     * For example, 25 percent of a 200x80 shape gives 0.25 * 80 = 20px.
     */
    override fun toPx(shapeSize: Size, density: Density): Float =
        percent / 100 * shapeSize.minDimension

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PercentCornerSize) return false

        // compareTo, like Float.hashCode, distinguishes 0f from -0f, which keeps equals and
        // hashCode consistent.
        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int = percent.hashCode()

    override fun toString(): String = "CornerSize(size = $percent%)"
}

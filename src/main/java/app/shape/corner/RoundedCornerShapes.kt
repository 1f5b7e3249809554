package app.shape.corner

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * fromPercent and fromPercents throw IllegalArgumentException for any percent outside 0..100,
 * checked when the shape is built. fromCornerSize shares one CornerSize object across all four
 * corners. Percent corners scale with the shape's smaller side; dp corners do not. For example,
 * defaultShape on a 100x40 shape gets 50 / 100 * 40 = 20px corners, half the height, so the short
 * ends are fully round. Corners left unset in fromPercents and fromDps default to zero, which
 * makes them square.
 */
object RoundedCornerShapes {

    /**
     * An RoundedCornerShape with rounded corners on all four corners.
     *
     * @param percent The percentage of the smaller dimension of the rectangle.
     * 0 will create a rectangle with no rounded corners.
     */
    fun fromPercent(percent: Int) = fromCornerSize(CornerSizes.percent(percent))

    /**
     * An RoundedCornerShape with its own rounded corner on each of the four corners.
     *
     * @param topStartPercent The percentage of the smaller dimension for the top-start corner.
     * @param topEndPercent The percentage of the smaller dimension for the top-end corner.
     * @param bottomEndPercent The percentage of the smaller dimension for the bottom-end corner.
     * @param bottomStartPercent The percentage of the smaller dimension for the bottom-start corner.
     */
    fun fromPercents(
        topStartPercent: Int = 0,
        topEndPercent: Int = 0,
        bottomEndPercent: Int = 0,
        bottomStartPercent: Int = 0
    ) = RoundedCornerShape(
        topStart = CornerSizes.percent(topStartPercent),
        topEnd = CornerSizes.percent(topEndPercent),
        bottomEnd = CornerSizes.percent(bottomEndPercent),
        bottomStart = CornerSizes.percent(bottomStartPercent)
    )

    /**
     * An RoundedCornerShape with rounded corners on all four corners.
     *
     * @param corner The CornerSize to apply to all four corners.
     */
    fun fromCornerSize(corner: CornerSize) = RoundedCornerShape(
        topStart = corner, topEnd = corner, bottomEnd = corner, bottomStart = corner
    )

    /**
     * An RoundedCornerShape with rounded corners on all four corners.
     *
     * @param size The radius of the rounded corners in DP
     */
    fun fromDp(size: Dp) = fromCornerSize(CornerSizes.dp(size))

    /**
     * An RoundedCornerShape with rounded corners on all four corners.
     *
     * @param topStart is the size of the top-start corner (top-left corner in LTR languages)
     * @param topEnd is the size of the top-end corner (top-right corner in LTR languages)
     * @param bottomEnd is the size of the bottom-end corner (bottom-right corner in LTR languages)
     * @param bottomStart is the size of the bottom-start corner (bottom-left corner in LTR languages)
     */
    fun fromDps(
        topStart: Dp = 0.dp,
        topEnd: Dp = 0.dp,
        bottomEnd: Dp = 0.dp,
        bottomStart: Dp = 0.dp
    ) = RoundedCornerShape(
        topStart = CornerSizes.dp(topStart),
        topEnd = CornerSizes.dp(topEnd),
        bottomEnd = CornerSizes.dp(bottomEnd),
        bottomStart = CornerSizes.dp(bottomStart)
    )

    /**
     * RoundedCornerShape with 50 percent corners on all four corners
     */
    val defaultShape = fromPercent(50)
}

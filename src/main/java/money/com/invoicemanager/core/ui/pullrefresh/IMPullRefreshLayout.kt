/*
 * Lays out a pull-to-refresh container in which the content box is pushed down by the state's pull
 * position, and an indicator column above it shows either a spinning progress ring or an arc with
 * an arrow head, plus optional text. rememberPullRefreshState holds the progress and position.
 * These are read inside graphicsLayer blocks and a Canvas draw block. A single animated alpha, dim
 * below full progress and opaque at or above it, is shared by the arrow indicator and the text.
 */
package money.com.invoicemanager.core.ui.pullrefresh

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.ui.pullrefresh.internal.PullRefreshDefaults
import money.com.invoicemanager.core.ui.pullrefresh.internal.PullRefreshState
import money.com.invoicemanager.core.ui.pullrefresh.internal.pullRefresh
import money.com.invoicemanager.core.ui.pullrefresh.internal.rememberPullRefreshState

@Composable
fun IMPullRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    contentColor: Color = IMColorPalette.defaultContentColor(),
    refreshThreshold: Dp = PullRefreshDefaults.refreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.refreshingOffset,
    content: @Composable BoxScope.() -> Unit
) {
    val state = rememberPullRefreshState(refreshing, onRefresh, refreshThreshold, refreshingOffset)
    // derivedStateOf makes targetAlpha change only when progress crosses the 1f boundary, not on
    // every small change in progress.
    val targetAlpha by remember(state) {
        derivedStateOf {
            // Progress below 1f targets a dim 0.3. At 1f or more the target is fully opaque.
            if (state.progress < 1f) 0.3f else 1f
        }
    }
    val alphaState = animateFloatAsState(
        targetValue = targetAlpha,
        label = "animatedAlpha",
        animationSpec = RefreshAnimationSpec
    )

    Box(
        modifier = modifier.pullRefresh(state, enabled = enabled), contentAlignment = Alignment.TopCenter
    ) {
        // (10 + 2.5) * 2 gives 25.dp. The arc's outer edge sits at 11.25 + 1.25 = 12.5.dp from the
        // center, so the stroke just fits this box.
        val indicatorSize = (IndicatorSize + StrokeWidth) * 2
        Column(
            modifier = Modifier.graphicsLayer {
                // The column is hidden only when there is no pull progress and no refresh in
                // progress.
                this.alpha = if (state.progress != 0f || state.refreshing) 1f else 0f
                // This keeps the column's center at half the pull position, the middle of the
                // revealed gap. For example, with a height of 40px and a position of 100px, the
                // translation is 30px and the center lands at 50px.
                translationY = (state.position - size.height) / 2f
            },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The choice of indicator follows the refreshing parameter, not state.refreshing.
            if (refreshing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(indicatorSize),
                    color = contentColor,
                    strokeWidth = StrokeWidth,
                )
            } else {
                CircularArrowIndicator(
                    state = state,
                    alphaState = alphaState,
                    color = contentColor,
                    modifier = Modifier
                        .size(indicatorSize)
                )
            }
            if (text != null) {
                Text(
                    modifier = Modifier.graphicsLayer {
                        // While pulling, the text fades with the shared animated alpha. During a
                        // refresh it is fully opaque.
                        this.alpha = if (state.refreshing) 1f else alphaState.value
                    },
                    text = text,
                    color = contentColor,
                    style = AppTypography.labelMedium
                )
            }
        }
        Box(
            modifier = Modifier.graphicsLayer {
                // The content moves down by the same position that drives the indicator, so the
                // indicator appears in the gap above it.
                translationY = state.position
            },
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

@Composable
private fun CircularArrowIndicator(
    state: PullRefreshState,
    alphaState: State<Float>,
    color: Color,
    modifier: Modifier
) {
    // The path is remembered and then reset on each draw, so a new Path is not allocated every
    // frame.
    val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }
    Canvas(modifier.semantics(mergeDescendants = false) {}) {
        val values = calculateArrowValues(state.progress)
        val alpha = alphaState.value
        val center = size.center
        withTransform({
            rotate(degrees = values.rotation, pivot = center)
        }) {
            // The radius reaches the middle of the stroke: 10 + 1.25 = 11.25.dp.
            val arcRadius = IndicatorSize.toPx() + StrokeWidth.toPx() / 2f
            val arcBounds = Rect(center.x - arcRadius, center.y - arcRadius, center.x + arcRadius, center.y + arcRadius)
            drawArc(
                color = color,
                startAngle = values.startAngle,
                sweepAngle = values.endAngle - values.startAngle,
                useCenter = false,
                topLeft = arcBounds.topLeft,
                size = arcBounds.size,
                alpha = alpha,
                style = Stroke(StrokeWidth.toPx(), cap = StrokeCap.Butt)
            )
            // The arrow is drawn inside the same rotation as the arc, so it turns together with
            // it.
            drawArrow(path, arcBounds, color, alpha, values)
        }
    }
}

private fun DrawScope.drawArrow(
    arrow: Path,
    bounds: Rect,
    color: Color,
    alpha: Float,
    values: ArrowValues
) {
    // Reset is needed because the same path object is rebuilt on every draw.
    arrow.reset()
    arrow.moveTo(0f, 0f)
    arrow.lineTo(ArrowWidth.toPx() * values.scale, 0f)
    // This traces a downward-pointing triangle, 10.dp wide and 5.dp tall at a scale of 1, with its
    // top edge on y = 0.
    arrow.lineTo(ArrowWidth.toPx() * values.scale / 2, ArrowHeight.toPx() * values.scale)

    val radius = min(bounds.width, bounds.height) / 2f
    val inset = ArrowWidth.toPx() * values.scale / 2f
    // The triangle is centered on the arc's point at angle 0, the right edge of the bounds, and
    // lowered by half the stroke width.
    arrow.translate(Offset(radius + bounds.center.x - inset, bounds.center.y + StrokeWidth.toPx() / 2f))
    arrow.close()
    withTransform({
        // Rotating by endAngle around the canvas center moves the arrow to the arc's end. This
        // works because the bounds are centered on the same point.
        rotate(degrees = values.endAngle, pivot = size.center)
    }) {
        drawPath(path = arrow, color = color, alpha = alpha)
    }
}

/**
 * The angles are in degrees and are passed to drawArc. Scale multiplies the arrow head's width and
 * height.
 */
private data class ArrowValues(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float
)

private val RefreshAnimationSpec = tween<Float>(
    durationMillis = 300, easing = FastOutSlowInEasing
)

private val IndicatorSize = 10.dp
private val StrokeWidth = 2.5.dp
private val ArrowWidth = 10.dp
private val ArrowHeight = 5.dp

// Maps the pull progress to the arc's rotation, angles and the arrow head's scale.
private fun calculateArrowValues(progress: Float): ArrowValues {
    // p1 stays 0 up to progress 0.4 and then rises linearly to 1 at progress 1. For example, a
    // progress of 0.7 gives 0.3 * 5 / 3 = 0.5.
    val p1 = (max(min(1f, progress) - 0.4f, 0f) * 5) / 3
    // p2 measures overshoot past progress 1, clamped to the range 0 to 2.
    val p2 = (abs(progress) - 1f).coerceIn(0f, 2f)
    // At progress 1, p3 is (0.4 - 0.25) * 0.5 = 0.075. At progress 3, p2 - p2²/4 = 1, so p3 =
    // 0.575.
    val p3 = (0.4f * p1 + -0.25f + (p2 - p2.pow(2) / 4)) * 0.5f

    // The sweep is p1 * 0.8 * 360, at most 288°. At progress 1 this gives a start of 27°, an end
    // of 315° and a scale of 1.
    return ArrowValues(p3, p3 * 360f, (p1 * 0.8f + p3) * 360f, min(1f, p1))
}

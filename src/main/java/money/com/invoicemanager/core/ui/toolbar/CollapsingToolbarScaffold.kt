/*
 * Lets a toolbar shrink and grow with the scrolling of the body below it. CollapsingToolbarState
 * holds the current height and the bounds taken from the toolbar's children. CollapsingToolbar
 * measures those children, passes their smallest and largest heights to setBounds, then lays out
 * at the current height and places each child by the parent data that snap or move attached.
 * CollapsingToolbarScaffold stacks the toolbar over the body. Its nested scroll connection sends
 * upward scrolls to dispatchRawDelta before the body gets them, and sends the body's leftover
 * downward scroll there afterwards.
 */
package money.com.invoicemanager.core.ui.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

/**
 * The height of a collapsing toolbar, between the smallest and the largest of its children.
 * [progress] is how far it has collapsed: 0f when fully expanded and 1f when fully collapsed.
 */
@Stable
class CollapsingToolbarState(initialHeight: Int = Int.MAX_VALUE) {
    /**
     * Held as its own object so the same state that backs height can also be handed to offset
     * below.
     */
    private val heightState = mutableIntStateOf(initialHeight)
    /**
     * Starts at Int.MAX_VALUE by default; the first setBounds clamps it to maxHeight, so the
     * toolbar first lays out fully expanded.
     */
    var height: Int by heightState
        private set
    var minHeight: Int by mutableIntStateOf(0)
        internal set
    var maxHeight: Int by mutableIntStateOf(Int.MAX_VALUE)
        internal set

    /**
     * Fraction of the range already collapsed: with bounds 100..300 and height 200 it is (300 -
     * 200) / 200 = 0.5. Equal or inverted bounds give 0f instead of dividing by zero or by a
     * negative range.
     */
    val progress: Float
        get() = if (maxHeight <= minHeight) 0f
        else ((maxHeight - height).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    private val offset = ScrollOffsetState(heightState)

    /** Grows (positive) or shrinks (negative) the toolbar within its bounds; returns what it used. */
    fun dispatchRawDelta(delta: Float): Float {
        // Clamps the delta to the room left in its direction. At height 150 with minHeight 100, a
        // delta of -80 yields -50; at height 280 with maxHeight 300, a delta of 50 yields 20. The
        // connection reports this value as consumed.
        val consumed = if (delta < 0) maxOf(minHeight - height.toFloat(), delta)
        else minOf(maxHeight - height.toFloat(), delta)
        offset.scrollBy(consumed)
        return consumed
    }

    /**
     * Runs on every measure pass with the children's heights, and re-clamps height so that a
     * change in the children keeps it inside the new range.
     */
    internal fun setBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        height = height.coerceIn(min, max)
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarState(): CollapsingToolbarState = remember { CollapsingToolbarState() }

/**
 * Keyed on the toolbar state, so a new scaffold state is made only when a different toolbar state
 * is passed in.
 */
@Composable
fun rememberCollapsingToolbarScaffoldState(
    collapsingToolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
): CollapsingToolbarScaffoldState = remember(collapsingToolbarState) {
    CollapsingToolbarScaffoldState(collapsingToolbarState)
}

/** How the body's scrolling moves the toolbar. */
enum class ScrollStrategy {
    /** The toolbar collapses before the body scrolls, and expands only once the body is back at its top. */
    ExitUntilCollapsed,
}

/** Places the toolbar's children: [snap] keeps one at the top, [move] aligns one by the progress. */
class CollapsingToolbarScaffoldScope internal constructor() {
    fun Modifier.snap(): Modifier = this.then(ScaffoldParentDataModifier(null))

    @JvmName("snapOf") fun snap(modifier: Modifier): Modifier = modifier.snap()

    fun move(modifier: Modifier, whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        modifier.then(ScaffoldParentDataModifier(ToolbarChildData.Aligned(whenCollapsed, whenExpanded, null)))
}

/** The alignments of a toolbar child that moves between its collapsed and expanded places. */
sealed class ToolbarChildData {
    data class Aligned(
        val whenCollapsed: Alignment,
        val whenExpanded: Alignment,
        var progress: Float?,
    ) : ToolbarChildData()
}

private class ScaffoldParentDataModifier(
    private val data: ToolbarChildData?,
) : androidx.compose.ui.layout.ParentDataModifier {
    /**
     * Returns its own data and drops the incoming parentData, so a snap child ends up with null
     * and falls to the default top-start placement.
     */
    override fun androidx.compose.ui.unit.Density.modifyParentData(parentData: Any?): Any? = data
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
    body: @Composable () -> Unit,
) {
    val toolbarState = state.toolbarState
    // Rebuilt only when the toolbar state or the strategy changes, so the same connection lasts
    // across recompositions.
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                // Scrolling up collapses the toolbar before the body moves.
                if (available.y < 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                // What the body leaves over when scrolling down expands the toolbar.
                if (available.y > 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero
        }
    }
    val scope = remember { CollapsingToolbarScaffoldScope() }
    Column(modifier = modifier.nestedScroll(connection)) {
        CollapsingToolbar(toolbarState) { scope.toolbar() }
        // Weight 1 gives the body all the height the toolbar leaves, so the body grows as the
        // toolbar shrinks.
        Box(modifier = Modifier.weight(1f)) { body() }
    }
}

@Composable
private fun CollapsingToolbar(state: CollapsingToolbarState, content: @Composable () -> Unit) {
    Layout(content = content) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
        // Measured with unbounded height so each child reports its natural height, whatever the
        // toolbar's current height is.
        val placeables = measurables.map { it.measure(loose) }
        // With no children the bounds are 0..0, which keeps the height at 0.
        val minHeight = placeables.minOfOrNull { it.height } ?: 0
        val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
        state.setBounds(minHeight, maxHeight)
        val height = state.height
        // Uses the full available width when it is bounded, and otherwise the widest child.
        val width = constraints.maxWidth.takeIf { it != Constraints.Infinity }
            ?: (placeables.maxOfOrNull { it.width } ?: 0)
        val progress = state.progress
        layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                when (val data = measurables[index].parentData) {
                    is ToolbarChildData.Aligned -> {
                        val size = IntSize(placeable.width, placeable.height)
                        val space = IntSize(width, height)
                        val collapsed = data.whenCollapsed.align(size, space, layoutDirection)
                        val expanded = data.whenExpanded.align(size, space, layoutDirection)
                        // Progress 0 puts the child at its expanded place and progress 1 at its
                        // collapsed place. In a 400-wide toolbar, a 100-wide child moving from
                        // TopStart (x 0) to TopCenter (x 150) sits at x 75 at progress 0.5.
                        placeable.placeRelative(
                            IntOffset(
                                lerp(expanded.x.toFloat(), collapsed.x.toFloat(), progress).roundToInt(),
                                lerp(expanded.y.toFloat(), collapsed.y.toFloat(), progress).roundToInt(),
                            )
                        )
                    }

                    else -> placeable.placeRelative(0, 0)
                }
            }
        }
    }
}

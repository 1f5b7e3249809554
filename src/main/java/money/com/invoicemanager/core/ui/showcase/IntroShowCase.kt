/*
 * Content marks places with introShowCaseTarget, which records each place's root bounds and text
 * in the shared state whenever it is laid out. After the delay, the scaffold draws a dim layer
 * over everything, with a rounded hole cut around the current target, and places that target's
 * text below the hole. Taps on the layer step through the targets in index order; after the last,
 * the layer hides and the callback runs. The layer is composed after the content, so it lies on
 * top and takes the taps.
 */
package money.com.invoicemanager.core.ui.showcase

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** One highlighted place of a showcase: its bounds and what is said about it. */
class IntroShowCaseTarget(
    val index: Int,
    val bounds: Rect,
    val content: @Composable BoxScope.() -> Unit,
)

/** The targets of a showcase and the one shown now; they are shown in the order of their index. */
@Stable
class IntroShowCaseState {
    /**
     * Keyed by index, so a target laid out again replaces its entry. Being state, moved bounds
     * redraw the overlay.
     */
    internal val targets = mutableStateMapOf<Int, IntroShowCaseTarget>()
    /**
     * A position among the sorted indices, not an index value: with indices 2, 5 and 9,
     * currentIndex 1 shows target 5.
     */
    var currentIndex by mutableIntStateOf(0)
        internal set

    /**
     * Null while no target has been recorded or the position is past the end; then no overlay is
     * drawn.
     */
    val currentTarget: IntroShowCaseTarget?
        get() = targets.keys.sorted().getOrNull(currentIndex)?.let { targets[it] }
}

@Composable
fun rememberState(): IntroShowCaseState = remember { IntroShowCaseState() }

/** Lets the scaffold's content mark the places the showcase points at. */
class IntroShowCaseScope internal constructor(private val state: IntroShowCaseState) {
    /**
     * Runs on every change of global position, so the bounds follow the place as it scrolls or
     * moves.
     */
    fun Modifier.introShowCaseTarget(
        index: Int,
        content: @Composable BoxScope.() -> Unit,
    ): Modifier = onGloballyPositioned { coordinates ->
        state.targets[index] = IntroShowCaseTarget(index, coordinates.boundsInRoot(), content)
    }
}

/**
 * Shows [content]; when [showIntroShowCase] is true, after [delayMillis] the screen is dimmed except
 * for each target in turn, with the target's text below it. A tap moves on; after the last target
 * [onShowCaseCompleted] is called.
 */
@Composable
fun IntroShowCaseScaffold(
    showIntroShowCase: Boolean,
    onShowCaseCompleted: () -> Unit,
    modifier: Modifier = Modifier,
    state: IntroShowCaseState = rememberState(),
    delayMillis: Long = 0,
    content: @Composable IntroShowCaseScope.() -> Unit,
) {
    val scope = remember(state) { IntroShowCaseScope(state) }
    var visible by remember { mutableStateOf(false) }
    // Only a switch to true waits and shows the overlay; a switch to false leaves visible as it
    // is, and the check below hides the overlay anyway.
    LaunchedEffect(showIntroShowCase) {
        if (showIntroShowCase) {
            delay(delayMillis)
            visible = true
        }
    }
    // Targets are measured in root coordinates, so the box's own root position is kept to convert
    // them.
    var rootOffset by remember { mutableStateOf(androidx.compose.ui.geometry.Offset.Zero) }
    Box(modifier = modifier.onGloballyPositioned { rootOffset = it.positionInRoot() }) {
        scope.content()
        val target = state.currentTarget
        if (showIntroShowCase && visible && target != null) {
            // For example, a target at root (100, 300) in a box at root (0, 80) is drawn at (100,
            // 220).
            val bounds = target.bounds.translate(-rootOffset)
            val padding = with(LocalDensity.current) { 8.dp.toPx() }
            // Offscreen compositing makes the Clear blend below erase only this layer's dimming,
            // so the content shows through the hole.
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // With three targets, taps at positions 0 and 1 advance, and the tap at
                        // position 2 ends the showcase. The full-screen click area takes every tap
                        // while shown.
                        if (state.currentIndex + 1 < state.targets.size) {
                            state.currentIndex++
                        } else {
                            // currentIndex stays where it is, so showing again with the same state
                            // starts at that target.
                            visible = false
                            onShowCaseCompleted()
                        }
                    },
            ) {
                drawRect(Color.Black.copy(alpha = 0.7f))
                // The hole is the target grown by 8dp on each side with 8dp corners. At density 2
                // a 100x40px target gets a 132x72px hole.
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = bounds.topLeft - androidx.compose.ui.geometry.Offset(padding, padding),
                    size = androidx.compose.ui.geometry.Size(bounds.width + 2 * padding, bounds.height + 2 * padding),
                    cornerRadius = CornerRadius(padding, padding),
                    blendMode = BlendMode.Clear,
                )
            }
            // The text starts 16dp below the target's bottom edge, across the full width with 16dp
            // side margins.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, (bounds.bottom + 2 * padding).toInt()) }
                    .padding(horizontal = 16.dp),
                content = target.content,
            )
        }
    }
}

/*
 * Tracks the pull distance, turns it into a damped indicator position, fires onRefresh on a
 * release past the threshold, and animates the indicator between rest and the refreshing offset.
 * The composable converts the dp values with the current density. After each composition it pushes
 * the caller's refreshing flag, threshold and offset into the single remembered state. All
 * animations go through one MutatorMutex, so a new target cancels the running one.
 */
package money.com.invoicemanager.core.ui.pullrefresh.internal

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The pull-to-refresh state of Compose Material's pullrefresh, with [position] and [refreshing]
 * readable so IMPullRefreshLayout can place its own indicator.
 */
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = PullRefreshDefaults.refreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.refreshingOffset,
): PullRefreshState {
    val scope = rememberCoroutineScope()
    // Lets the once-created state always call the latest onRefresh lambda.
    val onRefreshState = rememberUpdatedState(onRefresh)
    val thresholdPx: Float
    val refreshingOffsetPx: Float
    with(LocalDensity.current) {
        thresholdPx = refreshThreshold.toPx()
        refreshingOffsetPx = refreshingOffset.toPx()
    }
    // Keyed only on the scope; threshold and offset changes arrive through the setters below
    // rather than by building a new state.
    val state = remember(scope) { PullRefreshState(scope, onRefreshState, refreshingOffsetPx, thresholdPx) }
    // Runs after the composition is applied, so the state follows the caller's refreshing flag on
    // every pass.
    SideEffect {
        state.setRefreshing(refreshing)
        state.setThreshold(thresholdPx)
        state.setRefreshingOffset(refreshingOffsetPx)
    }
    return state
}

class PullRefreshState internal constructor(
    private val animationScope: CoroutineScope,
    private val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float,
) {
    /** The pull distance over the threshold: 0 at rest, 1 where releasing refreshes. */
    val progress get() = adjustedDistancePulled / threshold

    val refreshing get() = _refreshing
    val position get() = _position
    val threshold get() = _threshold

    /**
     * Half the raw pull: dragging 200px moves the indicator as if 100px were pulled.
     */
    private val adjustedDistancePulled by derivedStateOf { distancePulled * DRAG_MULTIPLIER }

    private var _refreshing by mutableStateOf(false)
    private var _position by mutableFloatStateOf(0f)
    private var distancePulled by mutableFloatStateOf(0f)
    private var _threshold by mutableFloatStateOf(threshold)
    private var _refreshingOffset by mutableFloatStateOf(refreshingOffset)
    private val mutatorMutex = MutatorMutex()

    /**
     * For example, with 30px pulled and a delta of -50, the new offset clamps at 0 and -30 is
     * consumed. The other -20 goes on to the child.
     */
    internal fun onPull(pullDelta: Float): Float {
        if (_refreshing) return 0f
        val newOffset = (distancePulled + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - distancePulled
        distancePulled = newOffset
        _position = calculateIndicatorPosition()
        return dragConsumed
    }

    /**
     * Animates back to 0 either way. If onRefresh leads the caller to pass refreshing = true,
     * setRefreshing then starts a new animation to the refreshing offset. The velocity is consumed
     * only when there was a pull and it is not an upward fling.
     */
    internal fun onRelease(velocity: Float): Float {
        if (refreshing) return 0f
        if (adjustedDistancePulled > threshold) onRefreshState.value()
        animateIndicatorTo(0f)
        val consumed = if (distancePulled == 0f || velocity < 0f) 0f else velocity
        distancePulled = 0f
        return consumed
    }

    /**
     * Any change of the flag drops a pull in progress.
     */
    internal fun setRefreshing(refreshing: Boolean) {
        if (_refreshing != refreshing) {
            _refreshing = refreshing
            distancePulled = 0f
            animateIndicatorTo(if (refreshing) _refreshingOffset else 0f)
        }
    }

    internal fun setThreshold(threshold: Float) {
        _threshold = threshold
    }

    internal fun setRefreshingOffset(refreshingOffset: Float) {
        if (_refreshingOffset != refreshingOffset) {
            _refreshingOffset = refreshingOffset
            if (refreshing) animateIndicatorTo(refreshingOffset)
        }
    }

    /**
     * mutate cancels an animation still running, so the latest target wins, and each run starts
     * from the current position.
     */
    private fun animateIndicatorTo(offset: Float) = animationScope.launch {
        mutatorMutex.mutate {
            animate(initialValue = _position, targetValue = offset) { value, _ -> _position = value }
        }
    }

    /** Past the threshold the indicator slows down, up to twice the threshold's overshoot. */
    private fun calculateIndicatorPosition(): Float = when {
        // With an 80px threshold and 120px adjusted pull: progress is 1.5, tension is 0.5 - 0.0625
        // = 0.4375, and the position is 80 + 35 = 115. From progress 3 upward the position stays
        // at 160.
        adjustedDistancePulled <= threshold -> adjustedDistancePulled
        else -> {
            val linearTension = (abs(progress) - 1f).coerceIn(0f, 2f)
            val tensionPercent = linearTension - linearTension.pow(2) / 4
            threshold + threshold * tensionPercent
        }
    }
}

object PullRefreshDefaults {
    val refreshThreshold = 80.dp
    val refreshingOffset = 56.dp
}

/**
 * At the default 80dp threshold, the finger must travel more than 160dp before a release
 * refreshes.
 */
private const val DRAG_MULTIPLIER = 0.5f

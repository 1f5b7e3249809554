/*
 * Turns each emitted progress value into a 0..1 fraction of the [start, end] window and drives two
 * states as mirror-image interpolations between from and to.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.flow.FlowCollector

// Maps the progress into [start, end] and moves the two states in opposite directions.
class AnimatedProgressCollector(
    private val start: Float,
    private val end: Float,
    private val outState: MutableState<Float>,
    private val from: Float,
    private val to: Float,
    private val inState: MutableState<Float>,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        updateProgressStates(value)
    }

    suspend fun updateProgressStates(value: Float) {
        // Out-of-window values are clamped first, so with start 0.2 and end 0.6, an input of 0.4
        // gives 0.5 and 0.1 gives 0. start must not exceed end.
        val fraction = value.coerceIn(start, end).let {
            (it - start) / (end - start)
        }

        // At fraction 0.25, outState sits 75% of the way from from to to, and inState sits 25%.
        outState.value = lerp(from, to, 1 - fraction)
        inState.value = lerp(from, to, fraction)
    }
}

/*
 * Drives one state by interpolating between from and to according to where each emitted progress
 * value falls inside [start, end].
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.flow.FlowCollector

// Maps the progress into [start, end] and interpolates the state between from and to.
class ProgressCollector(
    private val start: Float,
    private val end: Float,
    private val outState: MutableState<Float>,
    private val from: Float,
    private val to: Float,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        updateProgressState(value)
    }

    suspend fun updateProgressState(value: Float) {
        // The value is clamped, then normalized. With start 0.5 and end 1, a value of 0.75 gives
        // fraction 0.5, so the state lands midway between from and to.
        val fraction =
            value
                .coerceIn(start, end).let {
                (it - start) / (end - start)
            }

        outState.value = lerp(from, to, fraction)
    }
}

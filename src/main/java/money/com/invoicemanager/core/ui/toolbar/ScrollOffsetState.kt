/*
 * Adds float deltas to a shared integer offset, keeping sub-pixel remainders.
 */
package money.com.invoicemanager.core.ui.toolbar

import androidx.compose.runtime.MutableState

class ScrollOffsetState(
    private val offsetY: MutableState<Int> // reference to mutableState
) {
    private var fractionalOffset = 0f

    fun scrollBy(delta: Float) {
        val totalOffset = fractionalOffset + delta
        // Truncates toward zero: remainder 0.4 plus delta 0.8 adds 1 and keeps 0.2.
        val pixelOffset = totalOffset.toInt()
        fractionalOffset = totalOffset - pixelOffset
        offsetY.value += pixelOffset
    }
}

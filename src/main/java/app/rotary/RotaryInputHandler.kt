package app.rotary

import androidx.compose.ui.node.f_2

/**
 * The pre-event pass and the normal pass are separate hooks. Each reports independently whether it
 * handled the event.
 */
interface RotaryInputHandler : f_2 {
    /**
     * Handle rotary input.
     *
     * @return `true` if the rotary event was handled, otherwise `false`.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Handle rotary input in the pre-event pass.
     *
     * @return `true` if the rotary event was handled, otherwise `false`.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}

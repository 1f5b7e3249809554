/*
 * Bridges two optional callbacks to RotaryInputHandler. Each event goes to the matching callback,
 * and a missing callback reports the event as not handled.
 */
package app.rotary

import androidx.compose.ui.g_2

/**
 * Implementation of [RotaryInputHandler] that forwards rotary scroll events
 * to the given callbacks.
 */
internal class RotaryInputNode(
    onEvent: ((RotaryScrollEvent) -> Boolean)?,
    onPreEvent: ((RotaryScrollEvent) -> Boolean)?
) : g_2.c_2(), RotaryInputHandler {

    /**
     * Kept mutable so the setters can replace the callbacks after construction, and each event
     * uses whichever callback is current.
     */
    private var onEvent: ((RotaryScrollEvent) -> Boolean)? = onEvent
    private var onPreEvent: ((RotaryScrollEvent) -> Boolean)? = onPreEvent

    fun setOnEvent(onEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onEvent = onEvent
    }

    fun setOnPreEvent(onPreEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onPreEvent = onPreEvent
    }

    /**
     * With no callback set, the event returns false, so it counts as not handled.
     */
    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean = onEvent?.invoke(event) ?: false

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean = onPreEvent?.invoke(event) ?: false
}

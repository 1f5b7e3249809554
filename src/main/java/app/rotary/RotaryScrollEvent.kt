package app.rotary

/**
 * A class that represents a horizontal / vertical rotary event.
 */
class RotaryScrollEvent

/**
 * Construct a new RotaryScrollEvent.
 */
(
    /**
     * Vertical scroll amount in pixels.
     */
    val verticalScrollPixels: Float,

    /**
     * Horizontal scroll amount in pixels.
     */
    val horizontalScrollPixels: Float,

    /**
     * Timestamp of the rotary event.
     */
    val uptimeMillis: Long

) {
    // Events are equal only when both scroll amounts and the timestamp all match.
    override fun equals(other: Any?): Boolean = other is RotaryScrollEvent &&
        other.verticalScrollPixels == verticalScrollPixels &&
        other.horizontalScrollPixels == horizontalScrollPixels &&
        other.uptimeMillis == uptimeMillis

    // Combines the three field hashes in order with multiplier 31. For example, hashes 1, 2 and 3
    // give (1*31+2)*31+3 = 1026.
    override fun hashCode(): Int = (verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 + uptimeMillis.hashCode()
    override fun toString(): String = "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels,horizontalScrollPixels=" +
        "$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}

/*
 * Hands its value to the first consume block only; the consumed flag is left out of equality.
 */
package money.com.invoicemanager.utils

data class ConsumableEvent<T>(val rawValue: T) {
    private var consumed: Boolean = false

    fun consume(block: (T) -> Unit) {
        if (consumed)
            return

        consumed = true
        block(rawValue)
    }
}

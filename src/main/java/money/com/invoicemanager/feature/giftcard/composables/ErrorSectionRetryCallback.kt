/*
 * Wraps a retry callback as a no-argument function that forwards each call unchanged.
 */
package money.com.invoicemanager.feature.giftcard.composables

private class ErrorSectionRetryCallback(
    private val onErrorRetryClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        return onErrorRetryClick.invoke()
    }
}

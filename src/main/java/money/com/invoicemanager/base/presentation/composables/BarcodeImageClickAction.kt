/*
 * Wraps a click callback in a function object that forwards each invocation to it.
 */
package money.com.invoicemanager.base.presentation.composables

private class BarcodeImageClickAction(
    private val onBarcodeImageClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBarcodeImageClick()
    }
}

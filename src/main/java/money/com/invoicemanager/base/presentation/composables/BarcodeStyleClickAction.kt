/*
 * Wraps a style-click callback as a function object that forwards each call unchanged.
 */
package money.com.invoicemanager.base.presentation.composables

private class BarcodeStyleClickAction(
    private val onBarcodeStyleClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBarcodeStyleClick()
    }
}

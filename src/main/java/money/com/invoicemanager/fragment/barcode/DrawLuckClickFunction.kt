/*
 * Adapts BarcodeFragment's draw-luck click handler into a no-argument callback.
 */
package money.com.invoicemanager.fragment.barcode

private class DrawLuckClickFunction(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onDrawLuckClick()
    }
}

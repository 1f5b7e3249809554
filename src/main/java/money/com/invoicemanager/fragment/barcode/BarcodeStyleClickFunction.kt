/*
 * Adapts BarcodeFragment's barcode style click handler into a no-argument callback.
 */
package money.com.invoicemanager.fragment.barcode

private class BarcodeStyleClickFunction(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onBarcodeStyleClick()
    }
}

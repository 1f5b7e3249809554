/*
 * Adapts BarcodeFragment's tree garden click handler into a no-argument callback.
 */
package money.com.invoicemanager.fragment.barcode

private class TreeGardenClickFunction(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onTreeGardenClick()
    }
}

/*
 * Adapts BarcodeFragment's app-bar info click handler into a no-argument callback.
 */
package money.com.invoicemanager.fragment.barcode

private class AppBarInfoClickFunction(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onAppBarInfoClick()
    }
}

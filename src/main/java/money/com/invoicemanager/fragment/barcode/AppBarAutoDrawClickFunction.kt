/*
 * Adapts BarcodeFragment's app-bar auto-draw click handler into a no-argument callback.
 */
package money.com.invoicemanager.fragment.barcode

private class AppBarAutoDrawClickFunction(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onAppBarAutoDrawClick()
    }
}

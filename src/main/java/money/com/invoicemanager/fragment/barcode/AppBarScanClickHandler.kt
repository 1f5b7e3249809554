/*
 * Scan-click callback that forwards to BarcodeFragment.onAppBarScanClick with the held fragment.
 */
package money.com.invoicemanager.fragment.barcode

internal class AppBarScanClickHandler(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() = BarcodeFragment.onAppBarScanClick(receiver)
}

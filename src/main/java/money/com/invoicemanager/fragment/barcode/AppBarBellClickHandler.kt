/*
 * Bell-click callback that forwards to BarcodeFragment.onAppBarBellClick with the held fragment.
 */
package money.com.invoicemanager.fragment.barcode

internal class AppBarBellClickHandler(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() = BarcodeFragment.onAppBarBellClick(receiver)
}

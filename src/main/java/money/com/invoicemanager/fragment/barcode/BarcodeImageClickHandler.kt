/*
 * Image-click callback that forwards to BarcodeFragment.onBarcodeImageClick with the held
 * fragment.
 */
package money.com.invoicemanager.fragment.barcode

internal class BarcodeImageClickHandler(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() = BarcodeFragment.onBarcodeImageClick(receiver)
}

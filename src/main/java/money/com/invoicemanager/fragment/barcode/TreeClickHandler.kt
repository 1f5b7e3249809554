/*
 * Click callback that forwards to BarcodeFragment.onTreeClick with the held fragment.
 */
package money.com.invoicemanager.fragment.barcode

internal class TreeClickHandler(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() = BarcodeFragment.onTreeClick(receiver)
}

/*
 * Click callback that forwards to BarcodeFragment.onClickTreeAndTreeSaid with the held fragment.
 */
package money.com.invoicemanager.fragment.barcode

internal class ClickTreeAndTreeSaidHandler(private val receiver: BarcodeFragment) : () -> Unit {
    override fun invoke() = BarcodeFragment.onClickTreeAndTreeSaid(receiver)
}

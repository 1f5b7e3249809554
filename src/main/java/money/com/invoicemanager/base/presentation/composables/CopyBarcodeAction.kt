/*
 * Binds a fixed barcode string to a copy callback, so a call with no arguments passes that barcode
 * on.
 */
package money.com.invoicemanager.base.presentation.composables

private class CopyBarcodeAction(
    private val onCopyBarcodeClick: (String) -> Unit,
    private val barcode: String
) : () -> Unit {
    override fun invoke() {
        onCopyBarcodeClick(barcode)
    }
}

/*
 * Permission-result callback that opens app settings through BarcodeFragment.openAppSettingsOf
 * only when permission was denied.
 */
package money.com.invoicemanager.fragment.barcode

internal class OpenAppSettingsIfDenied(private val fragment: BarcodeFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) BarcodeFragment.openAppSettingsOf(fragment)
    }
}

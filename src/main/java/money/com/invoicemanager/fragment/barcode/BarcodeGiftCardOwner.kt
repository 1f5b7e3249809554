/*
 * Hands back the wrapped fragment unchanged, as a lazily called owner supplier.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.fragment.app.Fragment

class BarcodeGiftCardOwner(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

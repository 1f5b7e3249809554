/*
 * Returns the fragment's host activity, looked up only when invoked rather than when built.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BarcodeActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}

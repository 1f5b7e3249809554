/*
 * Flow collector that ignores each emitted UserData's contents and calls
 * BarcodeFragment.onUserDataChanged once per emission.
 */
package money.com.invoicemanager.fragment.barcode

import kotlinx.coroutines.flow.FlowCollector
import app.model2.UserData

public class ItemCollector(private val fragment: BarcodeFragment) : FlowCollector<UserData> {
    override suspend fun emit(value: UserData) = BarcodeFragment.onUserDataChanged(fragment)
}

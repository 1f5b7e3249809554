/*
 * Selector that maps a UserData to its barcode string, with no other processing.
 */
package money.com.invoicemanager.fragment.barcode

import app.model2.UserData

internal object UserBarcodeSelector : (UserData) -> String {
    override fun invoke(userData: UserData) = userData.barcode
}

/*
 * A function object that maps a UserData value to its barcode string.
 */
package money.com.invoicemanager.feature.invoice.presentation.viewmodel

import app.model2.UserData

private object BarcodeSelector : (UserData) -> String {

    override fun invoke(
        it: UserData
    ): String {

        return it.barcode
    }
}

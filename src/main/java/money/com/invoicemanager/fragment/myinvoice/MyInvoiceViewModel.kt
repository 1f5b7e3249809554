/*
 * Passes reads and writes of an on/off flag straight to the injected ActiveFlagUseCase, holding no
 * state of its own.
 */
package money.com.invoicemanager.fragment.myinvoice

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.ActiveFlagUseCase

class MyInvoiceViewModel(private val myInvoiceUseCase: ActiveFlagUseCase) : ViewModel() {

    fun isMyInvoiceEnabled(): Boolean {
        return myInvoiceUseCase.isActive()
    }

    fun setMyInvoiceEnabled(enabled: Boolean) {
        myInvoiceUseCase.setActive(enabled)
    }
}

/*
 * Logs the GPS popup click event with the button parameter set to cancel.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

private object GpsCancelClickLogger : () -> Unit {
    override fun invoke() {
        AnalysisLogHelper.logEventWithParam("BC_GPSpp_clicked", "button", "cancel")
    }
}

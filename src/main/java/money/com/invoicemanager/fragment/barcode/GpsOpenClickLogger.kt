/*
 * Logs the GPS popup click event with the button parameter set to open.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

private object GpsOpenClickLogger : () -> Unit {
    override fun invoke() {
        AnalysisLogHelper.logEventWithParam("BC_GPSpp_clicked", "button", "open")
    }
}

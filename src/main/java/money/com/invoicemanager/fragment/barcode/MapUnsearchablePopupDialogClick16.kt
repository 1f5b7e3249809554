/*
 * Logs the same map-unsearchable popup click event as its numbered counterpart, without
 * parameters.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

private object MapUnsearchablePopupDialogClick16 : () -> Unit {
    override fun invoke() {
        AnalysisLogHelper.logEvent("BC_MapUnsearchablePP_clicked")
    }
}

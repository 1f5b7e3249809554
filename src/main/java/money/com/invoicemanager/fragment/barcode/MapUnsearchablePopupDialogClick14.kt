/*
 * Logs the map-unsearchable popup click event, with no parameters, when invoked.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

private object MapUnsearchablePopupDialogClick14 : () -> Unit {
    override fun invoke() {
        AnalysisLogHelper.logEvent("BC_MapUnsearchablePP_clicked")
    }
}

/*
 * On cancel of the hot-item permission prompt, it logs BC_MapGPSaskPPBtn_clicked with
 * button=cancel, then runs the supplied cancellation callback.
 */
package money.com.invoicemanager.fragment.barcode

import money.com.invoicemanager.helper.AnalysisLogHelper

internal class HotItemPermissionCancelHandler(
    private val onPermissionRequestCancelled: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The event is logged before the callback runs.
        AnalysisLogHelper.logEventWithParam("BC_MapGPSaskPPBtn_clicked", "button", "cancel")
        onPermissionRequestCancelled()
    }
}

/*
 * Click callback that first logs the delete through trackDelete, then sets the shared flag that
 * shows the delete dialog.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.runtime.MutableState
import money.com.invoicemanager.core.analytics.AnalyticsTracker

internal class TrackDeleteClick(
    private val analyticsHelper: AnalyticsTracker,
    private val showDeleteInvoiceDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        trackDelete(analyticsHelper)
        showDeleteInvoiceDialog.value = true
    }
}

/*
 * Each call returns the share state's pendingAction as it is at that moment.
 */
package money.com.invoicemanager.feature.prizematchcenter

import money.com.invoicemanager.core.ui.ShareResult
import money.com.invoicemanager.core.ui.ShareState

private class ShareResultProvider(
    private val shareState: ShareState,
) : () -> ShareResult {
    override fun invoke(): ShareResult = shareState.pendingAction
}

/*
 * Reads the current-period invoice count once and pushes values derived from it into
 * barcodeViewModel: a subtitle from the count, an icon from the tree level computed from that
 * count, and the count itself as the selected tab index.
 */
package money.com.invoicemanager.fragment.barcode

import android.content.Context
import androidx.compose.runtime.State
import money.com.invoicemanager.helper.TreeLevelHelper

private suspend fun BarcodeFragment.currentPeriodLabelCoroutine(
    context: Context,
    currentPeriodInvoiceCount: State<Int>
) {
    val pageTitle = TreeLevelHelper.getTreeSubtitle(context, currentPeriodInvoiceCount.value)
    val homeHeaderIconRes = TreeLevelHelper.getTreeDrawable(TreeLevelHelper.getTreeLevel(currentPeriodInvoiceCount.value))
    barcodeViewModel.apply {
        setSelectedTabIndex(currentPeriodInvoiceCount.value)
        setPageTitle(value = pageTitle)
        setHeaderIconRes(iconRes = homeHeaderIconRes)
    }
}

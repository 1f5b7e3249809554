/*
 * Exposes the pager's current page index as a function, read again on each call.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.pager.PagerState

internal class PageIndexProvider(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke() = pagerState.currentPage
}

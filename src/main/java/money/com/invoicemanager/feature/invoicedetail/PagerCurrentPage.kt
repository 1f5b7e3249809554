package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.pager.PagerState

/** Supplies a page index read from [pagerState]. */
internal class PagerCurrentPage(private val pagerState: PagerState) : () -> Int {
    /**
     * Reads pagerState on every call rather than caching a value.
     */
    override fun invoke(): Int = pagerState.x()
}

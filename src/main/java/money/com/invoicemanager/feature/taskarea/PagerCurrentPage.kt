package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.pager.PagerState



internal class PagerCurrentPage(
    private val pagerState: PagerState
) : () -> Int {
    /**
     * Each call reads pagerState.currentPage again, so the result is never a value captured at
     * construction.
     */
    override fun invoke(): Int = pagerState.currentPage
}

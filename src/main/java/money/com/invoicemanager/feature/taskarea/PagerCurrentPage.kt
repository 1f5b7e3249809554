package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.pager.PagerState

import ci.a_2

internal class PagerCurrentPage(
    private val pagerState: PagerState
) : a_2<Int> {
    /**
     * Each call reads pagerState.Q() again, so the result is never a value captured at
     * construction.
     */
    override fun invoke(): Int = pagerState.Q()
}

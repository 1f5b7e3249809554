package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.pager.PagerState

/** Supplies a page index read from [pagerState]. */
internal class PagerPageProvider(private val pagerState: PagerState) : () -> Int {
    /**
     * Evaluated on each call, so no value is kept between calls.
     */
    override fun invoke(): Int = pagerState.Q()
}

/*
 * Suspends while the pager animates to the page of the given content type.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToTabPage(
    pagerState: PagerState,
    contentType: ContentType
) {
    pagerState.animateScrollToPage(contentType.page)
}

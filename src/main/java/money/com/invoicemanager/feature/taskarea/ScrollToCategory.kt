/*
 * Suspends while the pager animates to the category's page and returns once animateScrollToPage
 * finishes.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.pager.PagerState

import money.com.invoicemanager.core.model.task.TaskCenterCategory

internal suspend fun scrollToCategory(
    pagerState: PagerState,
    category: TaskCenterCategory
) {
    pagerState.animateScrollToPage(category.page)
}

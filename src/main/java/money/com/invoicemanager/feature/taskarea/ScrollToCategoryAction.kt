/*
 * A no-argument callback that launches scrollToCategory in the given scope. Invoking it returns at
 * once, while a new coroutine animates the pager to the category's page.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.pager.PagerState



import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import money.com.invoicemanager.core.model.task.TaskCenterCategory

internal class ScrollToCategoryAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val category: TaskCenterCategory
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scrollToCategory(pagerState, category)
        }
    }
}

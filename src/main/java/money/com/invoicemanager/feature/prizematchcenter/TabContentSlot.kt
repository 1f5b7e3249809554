/*
 * Builds one pager tab per ContentType value, in enum order. Each tab is labelled by a
 * TabLabelSlot and scrolls the pager when it is selected.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.PagerTab

internal class TabContentSlot(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // totalPage is the number of enum entries, so every tab reports the same count. The held
        // scope is passed on because selecting a tab starts a suspending scroll.
        ContentType.values().forEach { type ->
            PagerTab(
                page = type.page,
                totalPage = ContentType.values().size,
                pagerState = pagerState,
                onSelect = TabSelectAction(scope, pagerState, type),
                unselectedContentColor = ThemeAccessor.colors.primary(),
                selectedContentColor = ThemeAccessor.colors.onPrimary(),
                content = TabLabelSlot(type)
            )
        }
    }
}

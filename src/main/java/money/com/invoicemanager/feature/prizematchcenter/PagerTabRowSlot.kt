/*
 * Supplies the tab row's indicator slot, drawing the default indicator in the theme's primary
 * color.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.pagerTabIndicatorOffset

internal class PagerTabRowSlot(
    private val pagerState: PagerState,
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The offset modifier gets the pager state together with the tab positions, so the
        // indicator's placement comes from the pager rather than from this class.
        TabRowDefaults.Indicator(
            modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
            color = ThemeAccessor.colors.primary()
        )
    }
}

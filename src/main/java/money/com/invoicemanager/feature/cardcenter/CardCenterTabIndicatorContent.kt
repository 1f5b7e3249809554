/*
 * Draws the tab row's underline indicator, offset by pagerTabIndicatorOffset from the pager state
 * and measured tab positions so it tracks scrolling, in the same color CardCenterTabsContent uses
 * for the selected tab.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.core.ui.pagerTabIndicatorOffset

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CardCenterTabIndicatorContent(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
) {
    TabRowDefaults.Indicator(
        Modifier.pagerTabIndicatorOffset(
            pagerState,
            tabPositions
        ),
        color = Color(0xFFEDD757)
    )
}

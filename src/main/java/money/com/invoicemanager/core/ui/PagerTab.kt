package money.com.invoicemanager.core.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * A tab of a TabRow that belongs to [page] of a pager: it is selected while the pager shows that
 * page. The font weight, when given, applies to the label text of [content]: [fontWeight] in both
 * states, or [selectedFontWeight] / [unselectedFontWeight] per state.
 */
@Composable
fun PagerTab(
    page: Int,
    pageCount: Int,
    pagerState: PagerState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
    fontWeight: FontWeight? = null,
    selectedFontWeight: FontWeight? = fontWeight,
    unselectedFontWeight: FontWeight? = fontWeight,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val selected = page in 0 until pageCount && pagerState.currentPage == page
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor,
        interactionSource = interactionSource,
    ) {
        val weight = if (selected) selectedFontWeight else unselectedFontWeight
        CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(fontWeight = weight)) {
            content()
        }
    }
}

/**
 * Places a TabRow indicator under the tab of the pager's current page, sliding it toward the next
 * tab as the pager is dragged.
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier = layout { measurable, constraints ->
    if (tabPositions.isEmpty()) {
        layout(constraints.maxWidth, 0) {}
    } else {
        val currentPage = minOf(tabPositions.lastIndex, pagerState.currentPage)
        val currentTab = tabPositions[currentPage]
        val fraction = pagerState.currentPageOffsetFraction
        val nextTab = tabPositions.getOrNull(currentPage + if (fraction > 0) 1 else -1)
        val width = if (nextTab != null) lerp(currentTab.width, nextTab.width, abs(fraction)) else currentTab.width
        val left = if (nextTab != null) lerp(currentTab.left, nextTab.left, abs(fraction)) else currentTab.left
        val indicatorWidth = width.roundToPx()
        val placeable = measurable.measure(
            Constraints(minWidth = indicatorWidth, maxWidth = indicatorWidth, minHeight = 0, maxHeight = constraints.maxHeight)
        )
        layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
            placeable.placeRelative(left.roundToPx(), maxOf(constraints.minHeight - placeable.height, 0))
        }
    }
}

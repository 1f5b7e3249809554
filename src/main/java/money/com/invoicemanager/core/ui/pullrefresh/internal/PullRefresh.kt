/*
 * Connects a scrolling child to PullRefreshState through nested scrolling. Upward drags first
 * shrink an existing pull before the child scrolls. Downward drags the child cannot use, because
 * it is at its top, grow the pull. Lifting the finger hands the fling velocity to the state.
 */
package money.com.invoicemanager.core.ui.pullrefresh.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

/**
 * Feeds vertical drags and flings of the content to [state], as Compose Material's pullRefresh
 * modifier does. Nothing is consumed while [enabled] is false.
 */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    nestedScroll(PullRefreshNestedScrollConnection(state, enabled))

private class PullRefreshNestedScrollConnection(
    private val state: PullRefreshState,
    private val enabled: Boolean,
) : NestedScrollConnection {
    // onPull returns only the part it used, so with no pull left the whole upward delta passes on
    // to the child.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        source == NestedScrollSource.UserInput && available.y < 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        // Only the downward delta left over after the child scrolled turns into pull.
        source == NestedScrollSource.UserInput && available.y > 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    // Runs before the child flings; the velocity the state consumes after a pull keeps the child
    // from flinging as well.
    override suspend fun onPreFling(available: Velocity): Velocity =
        if (enabled) Velocity(0f, state.onRelease(available.y)) else Velocity.Zero
}

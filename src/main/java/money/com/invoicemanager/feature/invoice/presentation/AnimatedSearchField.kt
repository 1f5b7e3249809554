/*
 * Renders the search text field as the content of an animated visibility block, bound to
 * screenState.searchQuery, where null is shown as empty text. Typing goes through
 * SearchQueryUpdate, and closing runs ClearSearchAction, which empties the query and sends the top
 * bar back to Normal.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Suppress("ktlint:standard:function-naming")
internal class AnimatedSearchField(
    private val screenState: InvoiceListScreenState,
    private val dirty: Int,
    private val topBarState: MutableTransitionState<TopBarState>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Remembered with screenState as the key, so recompositions reuse one callback until a
        // different state object is passed in.
        val onValueChange =
            remember(screenState) {
                SearchQueryUpdate(screenState)
            }
        SearchTextField(
            onSearchQueryChanged = onValueChange,
            searchQuery = screenState.searchQuery.orEmpty(),
            onClose =
                ClearSearchAction(screenState, topBarState),
        )
    }
}

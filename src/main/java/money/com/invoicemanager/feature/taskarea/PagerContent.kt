/*
 * Renders one pager page of task cards, choosing the activity or the challenge paging list by page
 * index. Both pages share the card-click handler, the padding and the showcase state. Each page
 * gets a refresh callback that writes every load state into the shared isRefreshing flag, so
 * whichever page reports last decides its value. Error snackbars are launched in the supplied
 * coroutine scope rather than inside composition.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseState
import app.taskcenter.TaskDetail

internal class PagerContent(
    private val activityPagingItems: LazyPagingItems<TaskDetail>,
    private val introShowCaseState: IntroShowCaseState,
    private val onTaskCardClick: (Int) -> Unit,
    private val challengePagingItems: LazyPagingItems<TaskDetail>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val hostState: SnackbarHostState,
    private val loadFailedMessage: String,
    private val isRefreshing: MutableState<Boolean>
) {
    /**
     * Page is compared with each category's page value, and a page matching neither renders
     * nothing.
     */
    @ExperimentalFoundationApi
    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {
        // Load errors only get a snackbar when the list already shows items.
        val refreshState = { items: LazyPagingItems<TaskDetail>, state: LoadState ->
            isRefreshing.value =
                when (state) {
                    is LoadState.Loading -> {
                        // Only Loading sets the flag to true, and both other states reset it to
                        // false.
                        true
                    }

                    is LoadState.NotLoading -> {
                        false
                    }

                    is LoadState.Error -> {
                        if (items.itemCount != 0) {
                            // showSnackbar is a suspend function and this lambda is not, so each
                            // qualifying error launches its own coroutine in the held scope.
                            scope.launch { hostState.showSnackbar(loadFailedMessage) }
                        }
                        // The flag is cleared after any failed load, whether or not a snackbar was
                        // shown.
                        false
                    }
                }
        }

        when (page) {
            // Each branch binds its own list into the callback, so the itemCount check in
            // refreshState reads this page's items and not the other page's.
            TaskCenterCategory.Activity.page -> {
                TaskContent(
                    pagingItems = activityPagingItems,
                    introShowCaseState = introShowCaseState,
                    onRefreshState = { state ->
                        refreshState(activityPagingItems, state)
                    },
                    onTaskCardClick = onTaskCardClick,
                    modifier = Modifier.f(),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                )
            }
            TaskCenterCategory.Challenge.page -> {
                TaskContent(
                    pagingItems = challengePagingItems,
                    introShowCaseState = introShowCaseState,
                    onRefreshState = { state ->
                        refreshState(challengePagingItems, state)
                    },
                    onTaskCardClick = onTaskCardClick,
                    modifier = Modifier.f(),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                )
            }
        }
    }
}

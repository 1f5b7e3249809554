/*
 * Supplies the list items and full-area placeholders for the paged task list. pagingLoadStateItem
 * inspects one Paging LoadState and adds a lazy-list item from whichever loading, error or end
 * slot matches it. taskAppendPagingLoadStateItem fills those slots for the append state with a
 * spinner and a retry button. EmptyItem and LoadingItem are centered illustration-and-message
 * screens that differ only in their image and text.
 */
package money.com.invoicemanager.feature.taskarea.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import money.com.invoicemanager.feature.taskarea.TaskAreaDrawables
import money.com.invoicemanager.feature.taskarea.actionText
import money.com.invoicemanager.feature.taskarea.buttonLabel
import money.com.invoicemanager.feature.taskarea.progressIndicator
import money.com.invoicemanager.feature.taskarea.secondaryText

// List item shown while the next page of tasks is loading.
internal val loadingStateItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Centered with 8.dp padding, so the spinner sits in the middle of a full-width row at the
        // end of the list.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp),
            color = ThemeAccessor.colors.progressIndicator,
        )
    }
}

/**
 * Label content for a load-state button, in the shared buttonLabel style.
 */
internal val loadStateButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.loadStateButton),
        style = ThemeAccessor.typography.buttonLabel,
    )
}

/**
 * Centered empty-state indicator: an illustration above a message.
 */
@Composable
internal fun EmptyItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(40.dp),
        ) {
            Image(
                painter = painterResource(TaskAreaDrawables.emptyIllustration),
                contentDescription = null,
            )

            Text(
                text = stringResource(TaskAreaStrings.emptyMessage),
                color = ThemeAccessor.colors.secondaryText,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Same layout as EmptyItem but with the loading illustration and message; the modifier decides the
 * area in which the column is centered.
 */
@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(40.dp),
        ) {
            Image(
                painter = painterResource(TaskAreaDrawables.loadingIllustration),
                contentDescription = null,
            )

            Text(
                text = stringResource(TaskAreaStrings.loadingMessage),
                color = ThemeAccessor.colors.secondaryText,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Adds a list item for the given [loadState]:
 *
 *  - [loading] when the state is [LoadState.Loading]
 *  - [error] when the state is a [LoadState.Error]
 *  - [end] when the end of pagination has been reached
 *
 * Item keys are built from [keySuffix]; without a suffix the items have no key.
 */
fun LazyListScope.pagingLoadStateItem(
    loadState: LoadState,
    keySuffix: String? = null,
    loading: (@Composable LazyItemScope.() -> Unit)? = null,
    error: (@Composable LazyItemScope.(LoadState.Error) -> Unit)? = null,
    end: (@Composable LazyItemScope.() -> Unit)? = null,
) {
    // Paging's LoadState.Loading is a single object, so an equality check is enough; Error is a
    // class and needs the is check below.
    if (loading != null && loadState == LoadState.Loading) {
        // Keys take the form prefix_suffix, so keySuffix "append" gives "loadingItem_append"; with
        // no suffix the key is null and the list falls back to position-based identity.
        item(
            key = "$TASK_LOADING_ITEM".let { if (keySuffix != null) "${it}_$keySuffix" else null },
            content = loading,
        )
    }

    if (error != null && loadState is LoadState.Error) {
        // The error slot receives the Error state itself, so it can read the cause.
        item(key = PAGING_ERROR_ITEM.let { if (keySuffix != null) "${it}_$keySuffix" else null }) {
            error(loadState)
        }
    }

    // In Paging, Loading and Error both report endOfPaginationReached as false, so each call adds
    // at most one of the three items; the end item appears only for a NotLoading state at the end.
    if (end != null && loadState.endOfPaginationReached) {
        item(
            key = PAGING_END_ITEM.let { if (keySuffix != null) "${it}_$keySuffix" else null },
            content = end,
        )
    }
}

/**
 * Append-pagination variant with a built-in error slot that shows retry button.
 */
fun LazyListScope.taskAppendPagingLoadStateItem(
    loadState: LoadState,
    retry: () -> Unit,
) {
    // No end slot is passed, so nothing is added once appending reaches the last page; the keys
    // become loadingItem_append and errorItem_append.
    pagingLoadStateItem(
        loadState = loadState,
        keySuffix = PAGING_APPEND,
        loading = loadingStateItem,
        error = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Calls retry directly; what gets requested again is up to the caller.
                Button(
                    onClick = retry,
                    colors = ButtonDefaults.buttonColors(
                        contentColor = ThemeAccessor.colors.actionText,
                    ),
                ) {
                    Text(text = "Retry")
                }
            }
        },
    )
}

/**
 * Key prefixes with distinct values, so the three items never share a key under the same suffix.
 */
private const val TASK_LOADING_ITEM = "loadingItem"
private const val PAGING_ERROR_ITEM = "errorItem"
private const val PAGING_APPEND = "append"
private const val PAGING_END_ITEM = "endItem"

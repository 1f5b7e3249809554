/*
 * Draws the task center and routes its taps. TaskAreaRoute sends the starting category to
 * TaskAreaViewModel, collects its counts and both paged task lists, and keeps the selected tab.
 * TaskList then picks a loading, error, empty or list view from the selected list's refresh state.
 * Tab taps change the local selection and tell the view model, and task taps pass the task id to
 * onCounselClick.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.taskcenter.TaskDetail
import java.time.format.DateTimeFormatter
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.task.TaskCenterCategory
import org.koin.androidx.compose.koinViewModel

/**
 * The task center: a header with my task counts (a tap opens my tasks), the Activity and
 * Challenge tabs, and the paged task list of the selected tab. A tap on a task hands its id on.
 */
@Composable
fun TaskAreaRoute(
    category: TaskCenterCategory,
    onCounselBoardClick: () -> Unit,
    onCounselClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TaskAreaViewModel = koinViewModel(),
) {
    // Sent again whenever the caller passes a different category.
    LaunchedEffect(category) {
        viewModel.actionHandler(TaskAreaEvent.Initial(category))
    }
    // state may be null, and the counts then read 0 / 0.
    val state by viewModel.state.collectAsState()
    // Both lists stay collected while the route is shown; a tab switch only changes which one
    // TaskList draws.
    val activityItems = viewModel.activityPages.collectAsLazyPagingItems()
    val challengeItems = viewModel.challengePages.collectAsLazyPagingItems()
    // Seeded from category on first composition and saved across configuration changes; after
    // that, only tab taps change it.
    var selected by rememberSaveable { mutableStateOf(category) }

    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onCounselBoardClick)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(text = stringResource(TaskAreaStrings.myTaskTitle), style = ThemeAccessor.typography.b16)
            Text(
                text = "${state?.participatingTaskCount ?: 0} / ${state?.myTaskCount ?: 0}",
                style = ThemeAccessor.typography.b16,
            )
        }
        // The highlighted tab is the one at position selected.page among the tabs below, which are
        // laid out in TaskCenterCategory.values() order.
        TabRow(selectedTabIndex = selected.page) {
            // Activity gets the activity label, and any other category gets the challenge label.
            TaskCenterCategory.values().forEach { tab ->
                Tab(
                    selected = selected == tab,
                    onClick = {
                        selected = tab
                        viewModel.actionHandler(TaskAreaEvent.ToggleTab(tab))
                    },
                    text = {
                        Text(
                            stringResource(
                                if (tab == TaskCenterCategory.Activity) TaskAreaStrings.activityTabLabel
                                else TaskAreaStrings.challengeTabLabel
                            )
                        )
                    },
                )
            }
        }
        TaskList(
            items = if (selected == TaskCenterCategory.Activity) activityItems else challengeItems,
            onTaskClick = onCounselClick,
        )
    }
}

/**
 * The branch order matters: the full-screen spinner and error show only while the list is empty. A
 * refresh, or a failed refresh, over loaded items keeps those items on screen.
 */
@Composable
private fun TaskList(items: LazyPagingItems<TaskDetail>, onTaskClick: (Int) -> Unit) {
    val refresh = items.loadState.refresh
    when {
        refresh is LoadState.Loading && items.itemCount == 0 -> Box(Modifier.fillMaxSize(), Alignment.Center) {
            CircularProgressIndicator()
        }

        // retry() repeats the failed load of this list.
        refresh is LoadState.Error && items.itemCount == 0 -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(TaskAreaStrings.loadFailedMessage))
            TextButton(onClick = { items.retry() }) { Text(stringResource(TaskAreaStrings.loadStateButton)) }
        }

        // Reached only when the refresh is neither loading nor failed, so the empty message means
        // the load finished with no tasks.
        items.itemCount == 0 -> Box(Modifier.fillMaxSize(), Alignment.Center) {
            Text(stringResource(TaskAreaStrings.emptyMessage))
        }

        else -> LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Reading items[index] also lets paging load further pages as the list scrolls; a null
            // placeholder draws nothing.
            items(count = items.itemCount) { index ->
                items[index]?.let { task ->
                    Card(modifier = Modifier.fillMaxWidth(), onClick = { onTaskClick(task.id) }) {
                        Column(Modifier.padding(12.dp)) {
                            Text(task.title, style = ThemeAccessor.typography.b14)
                            // Only the first reward is shown, and a task with none skips the line.
                            task.rewards.firstOrNull()?.let { Text(it, style = ThemeAccessor.typography.n12) }
                            // Shows the expiry as zero-padded year, month and day separated by
                            // slashes.
                            Text(
                                task.expired.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")),
                                style = ThemeAccessor.typography.n12,
                            )
                        }
                    }
                }
            }
        }
    }
}

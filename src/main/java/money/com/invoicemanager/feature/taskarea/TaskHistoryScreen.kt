/*
 * Shows a paged, pull-to-refresh list of past tasks. TaskHistoryRoute turns the view model's
 * paging flow into LazyPagingItems and hands them to TaskHistoryScreen. That screen draws a top
 * bar and a pull-refresh box holding TaskContent, the refresh indicator and a snackbar host.
 * TaskContent watches the paging source's refresh state and reports it back through
 * onLoadStateChanged, which is the only thing that sets isRefreshing. When there are no items, the
 * list shows one placeholder for the refresh state; otherwise it shows task cards and an
 * append-state footer.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.taskcenter.TaskDetail
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.TrackScreenViewEvent
import money.com.invoicemanager.feature.taskarea.component.taskAppendPagingLoadStateItem
import money.com.invoicemanager.feature.taskarea.component.TaskCard
import money.com.invoicemanager.R
import org.koin.androidx.compose.koinViewModel

/**
 * Used only as the maximum height of the top app bar through heightIn.
 */
val AppBarHeight = 56.dp

@Composable
internal fun TaskHistoryRoute(
    onTaskCardClick: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: TaskHistoryViewModel = koinViewModel()
) {
    // This LazyPagingItems instance is shared by the whole screen: the pull gesture refreshes it,
    // and TaskContent reads its load states and items.
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    TrackScreenViewEvent(eventName = "task_history_opened")
    // onRefresh is an empty lambda here, so a pull only triggers lazyPagingItems.refresh().
    TaskHistoryScreen(
        lazyPagingItems = items,
        onTaskCardClick = onTaskCardClick,
        onDismissRequest = onDismissRequest,
        onRefresh = {}
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
private fun TaskHistoryScreen(
    lazyPagingItems: LazyPagingItems<TaskDetail>,
    onTaskCardClick: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    onRefresh: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val surfaceColor = ThemeAccessor.colors.background
    // This is not set when the pull gesture starts. It turns true only when TaskContent reports a
    // Loading refresh over a non-empty list, and false on NotLoading or Error.
    var isRefreshing by remember { mutableStateOf(false) }
    // The refresh() call reloads the paging source, and the state change it causes comes back
    // through onLoadStateChanged.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            lazyPagingItems.refresh()
            onRefresh()
        }
    )

    // Keyed on the controller, so the status bar is recolored to the background with dark icons
    // only when a new controller appears. onDispose does nothing, so the color stays after this
    // screen leaves composition.
    DisposableEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = surfaceColor,
            darkIcons = true
        )
        onDispose {}
    }

    val hostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the coroutine launched on error.
    val loadFailedMessage = stringResource(R.string.task_load_failed)
    Column(modifier = Modifier
        .fillMaxSize()
        .background(surfaceColor)) {
        // zIndex(1f) draws the bar and divider above the sibling Box, including anything that
        // overlaps it while pulling.
        Column(Modifier.fillMaxWidth().zIndex(1f)) {
            TopAppBar(
                title = { Text(text = "任务记录") },
                navigationIcon = {
                    IconButton(onClick = onDismissRequest) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                modifier = Modifier.heightIn(max = AppBarHeight),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeAccessor.colors.background,
                    titleContentColor = ThemeAccessor.colors.onBackground,
                    navigationIconContentColor = ThemeAccessor.colors.onBackground,
                )
            )
            Divider(color = ThemeAccessor.colors.divider)
        }

        // pullRefresh receives the nested-scroll overscroll from the LazyColumn inside, so pulling
        // down at the top of the list drives pullRefreshState.
        Box(modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)) {
            // Maps refresh states to the indicator. For example, a refresh that fails while 20
            // items are shown stops the indicator and shows a snackbar. With 0 items there is no
            // snackbar, because the placeholder text already shows the failure.
            TaskContent(
                pagingItems = lazyPagingItems,
                onLoadStateChanged = { state ->
                    isRefreshing = when (state) {
                        is LoadState.Loading -> true
                        is LoadState.NotLoading -> false
                        is LoadState.Error -> {
                            // showSnackbar suspends until the message is dismissed, so it runs in
                            // the remembered scope rather than blocking the callback.
                            if (lazyPagingItems.itemCount != 0) scope.launch {
                                hostState.showSnackbar(message = loadFailedMessage)
                            }
                            false
                        }
                    }
                },
                onTaskCardClick = onTaskCardClick,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
            )

            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )

            // Placed at the bottom of the content box, below the top bar column.
            SnackbarHost(hostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun TaskContent(
    pagingItems: LazyPagingItems<TaskDetail>,
    onLoadStateChanged: (LoadState) -> Unit,
    onTaskCardClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Collection restarts only if a different LazyPagingItems instance is passed. It reads
    // source.refresh, so only the paging source's own refresh state drives the indicator.
    LaunchedEffect(pagingItems) {
        // distinctUntilChanged makes the callback fire once per refresh-state change. The filter
        // drops Loading changes while the list is empty, so the pull indicator only starts for
        // loads that happen over existing items, while finishing states always stop it. An empty
        // list shows its state through the placeholder items below instead.
        snapshotFlow { pagingItems.loadState.source.refresh }.distinctUntilChanged()
            .filter { it !is LoadState.Loading || pagingItems.itemCount != 0 }.collect(onLoadStateChanged)
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With no items yet, a single placeholder item reflects the refresh state
        when {
            // Each placeholder branch requires itemCount == 0. Once any item is loaded, the else
            // branch shows the list, whatever the refresh state is.
            pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh == LoadState.Loading -> item {
                CircularProgressIndicator()
            }
            pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh is LoadState.Error -> item {
                Text(text = stringResource(R.string.task_load_failed))
            }
            pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh is LoadState.NotLoading -> item {
                Text(text = stringResource(R.string.task_history_empty))
            }
            else -> {
                // pagingItems[index] also signals access to the pager, which lets it load pages
                // near that index. A null slot (not yet loaded) renders nothing.
                items(count = pagingItems.itemCount) { index ->
                    val task = pagingItems[index]
                    if (task != null) TaskCard(
                        status = task.status,
                        bannerUrl = task.bannerUrl,
                        title = task.title,
                        rewardName = task.rewards.firstOrNull() ?: "",
                        expiredTime = task.expired,
                        onClick = { onTaskCardClick(task.id) },
                        modifier = Modifier.Companion.fillMaxWidth()
                    )
                }
                // Footer after the cards that reflects the append state. Its retry re-runs failed
                // loads through pagingItems.retry.
                taskAppendPagingLoadStateItem(
                    loadState = pagingItems.loadState.append,
                    retry = pagingItems::retry
                )
            }
        }
    }
}

/*
 * Shows a paged list of the user's tasks, with a close button, a history button, pull-to-refresh
 * and a snackbar when a refresh fails. The route collects the view model's paged flow into
 * LazyPagingItems and hands it, with the navigation callbacks, to the screen. The screen owns the
 * refreshing flag, the pull-refresh state and the snackbar host. TaskContent watches the source
 * refresh load state and reports changes back through a callback, so the screen can switch the
 * indicator and show errors. From the item count and refresh state it draws a spinner, an error
 * text, an empty text, or the task cards plus an append footer.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.TrackScreenViewEvent
import money.com.invoicemanager.feature.taskarea.component.taskAppendPagingLoadStateItem
import money.com.invoicemanager.feature.taskarea.component.TaskCard
import app.taskcenter.TaskDetail
import org.koin.androidx.compose.koinViewModel

/**
 * Upper bound for the app bar height, applied through heightIn so the bar never grows past it.
 */
private val MyTaskTopBarHeight = 56.dp

/**
 * Entry point for navigation; the view model comes from Koin unless one is passed in, and every
 * callback defaults to a no-op.
 */
@Composable
internal fun MyTaskRoute(
    intentToTaskHistoryRequest: () -> Unit = {},
    onTaskCardClick: (Int) -> Unit = {},
    onDismissRequest: () -> Unit = {},
    model: MyTaskViewModel = koinViewModel()
) {
    // Collecting here gives one LazyPagingItems instance, and its identity keys the load-state
    // watcher in TaskContent.
    val items = model.pagedTasks.collectAsLazyPagingItems()
    TrackScreenViewEvent("task_my_opened")
    MyTaskScreen(
        items = items,
        onRefresh = {},
        intentToTaskHistoryRequest = intentToTaskHistoryRequest,
        onTaskCardClick = onTaskCardClick,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Lays out the top bar over a pull-refreshable box. isRefreshing is written only by the load-state
 * callback from TaskContent, not by the pull gesture itself, so the indicator follows what Paging
 * reports.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun MyTaskScreen(
    items: LazyPagingItems<TaskDetail>,
    intentToTaskHistoryRequest: () -> Unit,
    onTaskCardClick: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    onRefresh: () -> Unit
) {
    // Needed because showSnackbar suspends and is called from a plain callback rather than from
    // composition.
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val backgroundColor = ThemeAccessor.colors.surface

    // Runs again only when the controller instance changes, setting the status bar to the screen
    // surface with dark icons; disposal leaves the color as it was set.
    DisposableEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = backgroundColor,
            darkIcons = true
        )
        onDispose { }
    }

    var isRefreshing by remember { mutableStateOf(false) }
    // A pull calls items.refresh() first, which moves the source refresh state to Loading; that
    // change reaches the callback passed to TaskContent and turns the indicator on.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            items.refresh()
            onRefresh()
        }
    )
    val hostState = remember { SnackbarHostState() }
    // stringResource is composable, so the text is resolved here and captured for use inside the
    // launched coroutine.
    val message = stringResource(TaskAreaStrings.loadFailedMessage)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex draws this header above the list box that follows it in the same Column.
        Column(
            modifier = Modifier.fillMaxWidth().zIndex(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CenterAlignedTopAppBar(

                title = {
                    Text(
                        text = stringResource(TaskAreaStrings.myTaskTitle),
                        style = ThemeAccessor.typography.titleMedium,
                        color = ThemeAccessor.colors.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 20.sp
                    )
                },
                modifier = Modifier.heightIn(max = MyTaskTopBarHeight),
                navigationIcon = {
                    IconButton(onClick = onDismissRequest) {
                        Image(
                            painter = painterResource(TaskAreaIcons.close),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                },
                actions = {
                    IconButton(onClick = intentToTaskHistoryRequest) {
                        Image(
                            painter = painterResource(TaskAreaIcons.history),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = backgroundColor,
                    titleContentColor = ThemeAccessor.colors.onSurface,
                    navigationIconContentColor = ThemeAccessor.colors.onSurface
                )
            )
            HorizontalDivider(color = ThemeAccessor.colors.outline)
        }

        Box(
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // Example: with 5 items shown, a failed pull first emits Loading, which passes the
            // filter because the count is 5, so isRefreshing becomes true. It then emits Error,
            // which launches the snackbar and sets isRefreshing to false. On a first load with 0
            // items, Loading is filtered out and the list shows its own spinner. A later Error
            // shows no snackbar because itemCount is 0; the list shows its error text instead.
            TaskContent(
                items,
                { state ->
                    isRefreshing = when (state) {
                        is LoadState.Loading -> true
                        is LoadState.NotLoading -> false
                        is LoadState.Error -> {
                            if (items.itemCount != 0) {
                                scope.launch {
                                    hostState.showSnackbar(
                                        message = message
                                    )
                                }
                            }
                            false
                        }
                    }
                },
                onTaskCardClick,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp)
            )
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            // Anchored to the bottom of the list box, so messages appear over the cards rather
            // than over the header.
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Draws the list body and reports refresh load-state changes to the caller; it never changes the
 * paging data except through retry in the append footer.
 */
@Composable
private fun TaskContent(
    pagingItems: LazyPagingItems<TaskDetail>,
    onLoadStateChanged: (LoadState) -> Unit,
    onTaskCardClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Report refresh state changes; Loading is reported only while the list already holds items
    LaunchedEffect(pagingItems) {
        // snapshotFlow emits again whenever the refresh state changes, distinctUntilChanged drops
        // repeats of an equal state, and the filter reads itemCount at the moment each state
        // arrives.
        snapshotFlow { pagingItems.loadState.source.refresh }
            .distinctUntilChanged()
            .filter { it !is LoadState.Loading || pagingItems.itemCount != 0 }
            .collect { onLoadStateChanged(it) }
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The three empty-list branches are checked in order and each requires itemCount 0. A
        // non-empty list falls through to the last branch whatever the refresh state, so a refresh
        // over existing items keeps the cards on screen.
        if (pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh == LoadState.Loading) {
            item { CircularProgressIndicator() }
        } else if (pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh is LoadState.Error) {
            item { Text(text = stringResource(TaskAreaStrings.loadFailedMessage)) }
        } else if (pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh is LoadState.NotLoading) {
            item { Text(text = stringResource(TaskAreaStrings.noTasks)) }
        } else {
            // Indexing pagingItems also tells Paging which position is being shown, and that is
            // how further pages get requested.
            items(count = pagingItems.itemCount) { index ->
                val task = pagingItems[index]
                // A null result is a placeholder for an item not yet loaded; nothing is drawn at
                // that index.
                if (task != null) {
                    // Only the first reward is passed to the card; an empty rewards list gives an
                    // empty string.
                    TaskCard(
                        task.status,
                        task.bannerUrl,
                        task.title,
                        task.rewards.firstOrNull() ?: "",
                        task.expired,
                        { onTaskCardClick(task.id) },
                        Modifier.fillMaxWidth()
                    )
                }
            }
            // Footer driven by the append state; its retry action re-runs the failed load through
            // pagingItems.retry().
            taskAppendPagingLoadStateItem(pagingItems.loadState.append) {
                pagingItems.retry()
            }
        }
    }
}

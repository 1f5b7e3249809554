/*
 * Builds the notification center: a route that binds a view model's paged notification flows,
 * status and pending destination to a tabbed pager, and a screen that draws it. The route collects
 * both paged lists and the status, refreshes each list whenever the status changes after its first
 * value, and hands each non-null destination to the navigation callback. The screen tints the
 * system bars, then draws an app bar and a tab row that share one pager state with the pager
 * beneath them. Each page is a TabContent that adds pull-to-refresh, a snackbar on failed
 * refreshes, a placeholder per empty state, and footer items for further loading, errors and the
 * end of the list. A tap travels from NotificationRow up through callbacks that tag it with its
 * ContentType, and becomes a NavigationEvent.Click for the view model.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.designsystem.IMColorPalette
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.PagerTab
import money.com.invoicemanager.core.ui.TrackScreenViewEvent
import money.com.invoicemanager.core.ui.pagerTabIndicatorOffset
import app.notification.Notification2.NotificationItem
import notification.NotificationDestination
import app.notification.NotificationStatus
import org.koin.androidx.compose.koinViewModel

/**
 * Upper bound for the top app bar, applied through heightIn(max), so the bar can be shorter but
 * never taller than this.
 */
internal val AppBarHeight = 56.dp

@Composable
internal fun NotificationCenterRoute(
    onNotificationClick: (NotificationDestination) -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: NotificationCenterViewModel = koinViewModel()
) {
    // Starts as null until the view model's flow emits; the effect below is keyed on this value,
    // so it restarts only when a destination different by equals arrives, and an equal destination
    // emitted again does not navigate twice.
    val destination by viewModel.stateFlow.collectAsState(null)
    LaunchedEffect(destination) {
        destination?.also {
            onNotificationClick(it.notificationDestination)
        }
    }
    // Both lists are collected here even though the pager shows one at a time, so a status change
    // can refresh the hidden tab as well.
    val personalLazyPagingItems: LazyPagingItems<NotificationItem> =
        viewModel.personalPagingData.collectAsLazyPagingItems()
    val serviceLazyPagingItems: LazyPagingItems<NotificationItem> =
        viewModel.servicePagingData.collectAsLazyPagingItems()
    // collectAsState without an initial value needs a StateFlow, so status starts from the flow's
    // current value rather than a default.
    val status by viewModel.notifications.collectAsState()

    // Reload both tabs whenever the status changes after the first emission
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit and never restarts, but snapshotFlow reads the state-backed
        // status on every snapshot change, so later values still arrive; drop(1) skips the value
        // present at launch so opening the screen adds no refresh on top of the initial load.
        snapshotFlow { status }
            .drop(1)
            .distinctUntilChanged()
            .collect {
                personalLazyPagingItems.refresh()
            }
    }
    // A separate collector for the service list, with the same trigger, so each list refreshes in
    // its own coroutine.
    LaunchedEffect(Unit) {
        snapshotFlow { status }
            .drop(1)
            .distinctUntilChanged()
            .collect {
                serviceLazyPagingItems.refresh()
            }
    }

    //Event
    TrackScreenViewEvent(eventName = "notification_screen_opened")
    // onRefresh only asks the view model to update the status; if the status value then changes,
    // the two collectors above refresh both lists.
    NotificationCenterScreen(
        personalLazyPagingItems = personalLazyPagingItems,
        serviceLazyPagingItems = serviceLazyPagingItems,
        status = status,
        onDismissRequest = onDismissRequest,
        onClick = { contentType, id, link ->
            viewModel.actionHandler(
                NavigationEvent.Click(
                    contentType,
                    id,
                    link
                )
            )
        },
        onRefresh = {
            viewModel.updateStatus()
        }
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationCenterScreen(
    personalLazyPagingItems: LazyPagingItems<NotificationItem>,
    serviceLazyPagingItems: LazyPagingItems<NotificationItem>,
    status: NotificationStatus,
    onDismissRequest: () -> Unit,
    onClick: (ContentType, Int, String) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // Page count is the number of ContentType values and the start page is Personal's page number;
    // tabs and pages are matched through ContentType.page rather than through enum order.
    val pagerState = rememberPagerState(initialPage = ContentType.Personal.page) { ContentType.values().size }
    val surfaceColor = ThemeAccessor.colors.surface

    // Keyed on the controller and the surface color, so a theme color change re-applies both bars;
    // onDispose does nothing, so the colors stay as set after this screen leaves composition.
    DisposableEffect(systemUiController, surfaceColor) {
        // Match the status and navigation bars to the surface color with dark icons
        systemUiController.setStatusBarColor(
            color = surfaceColor,
            darkIcons = true
        )
        systemUiController.setNavigationBarColor(
            color = surfaceColor,
            darkIcons = true
        )
        onDispose {}
    }

    // Track page changes, skipping the initial page
    LaunchedEffect(pagerState) {
        // A page number with no ContentType whose page equals it is not tracked; for example,
        // swiping from Personal to Service emits Service's page and records a switch to Service.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { page ->
                ContentType.values().firstOrNull { it.page == page }?.let { analyticsHelper.trackTabSwitch(it) }
            }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessor.colors.background)
    ) {
        // zIndex keeps the header drawn above the pager's content where the two overlap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
        ) {

            //App Bar
            TopAppBar(
                title = {
                    Text(stringResource(R.string.notification_center_title), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                },
                modifier = Modifier.heightIn(max = AppBarHeight),
                navigationIcon = {
                    IconButton(onClick = onDismissRequest) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeAccessor.colors.surface,
                    navigationIconContentColor = ThemeAccessor.colors.primary,
                    titleContentColor = ThemeAccessor.colors.primary
                )
            )

            // The tab row background gets the elevation overlay for the current absolute elevation
            // when an overlay is provided, otherwise the plain surface color; it is applied before
            // the padding, so it also fills the 16dp side margins, while containerColor fills only
            // the row itself.
            val absoluteElevation = LocalAbsoluteElevation.current
            val elevationOverlay = LocalElevationOverlay.current
            // The selected tab is the one whose position in enum order equals the pager's current
            // page.
            val selectedTabIndex = pagerState.currentPage
            val tabRowColor = elevationOverlay?.apply(ThemeAccessor.colors.surface, absoluteElevation)
                ?: ThemeAccessor.colors.surface
            //TabRow
            TabRow(
                modifier = Modifier
                    .background(tabRowColor)
                    .padding(horizontal = 16.dp),
                selectedTabIndex = selectedTabIndex,
                containerColor = ThemeAccessor.colors.surface,
                contentColor = ThemeAccessor.colors.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                        color = ThemeAccessor.colors.accent
                    )
                },
                divider = {
                }
            ) {
                ContentType.values().forEachIndexed { index, contentType ->
                    PagerTab(
                        page = contentType.page,
                        pageCount = ContentType.values().size,
                        pagerState = pagerState,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // scope; once the pager's current page changes, the tab-switch
                                // tracking above records the tap like a swipe.
                                pagerState.animateScrollToPage(contentType.page)
                            }
                        },
                        selectedContentColor = ThemeAccessor.colors.accent,
                        unselectedContentColor = ThemeAccessor.colors.primary,
                        fontWeight = FontWeight.Bold
                    ) {
                        Text(stringResource(contentType.textResId))
                    }
                }
            }
            Divider(color = ThemeAccessor.colors.divider)
        }
        // Each page index is mapped to a list below; the click callback attaches the matching
        // ContentType before the tap leaves the screen.
        HorizontalPager(
            state = pagerState
        ) { page ->
            when (page) {
                // Only Personal's page shows the personal list; every other page index falls to
                // the service list and reports its taps as Service.
                ContentType.Personal.page -> TabContent(
                    pagingItems = personalLazyPagingItems,
                    onClick = { id, link ->
                        onClick(ContentType.Personal, id, link)
                    },
                    onRefresh = onRefresh,
                )

                else -> TabContent(
                    pagingItems = serviceLazyPagingItems,
                    onClick = { id, link ->
                        onClick(ContentType.Service, id, link)
                    },
                    onRefresh = onRefresh,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TabContent(
    pagingItems: LazyPagingItems<NotificationItem>,
    onClick: (Int, String) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Drives the pull indicator; the shown code sets it back to false when a refresh fails.
    var isRefreshing by remember { mutableStateOf(false) }
    // A pull first records the gesture, then refreshes this tab's list, then calls onRefresh,
    // which in the route can trigger further refreshes of both lists if the status changes.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            analyticsHelper.trackPullToRefresh()
            pagingItems.refresh()
            onRefresh()
        }
    )
    // Remembered so each tab keeps its own snackbar queue across recompositions.
    val hostState = remember {
        SnackbarHostState()
    }
    // Resolved during composition because stringResource is composable and cannot be called from
    // inside the coroutine below.
    val loadFailedMessage = stringResource(StringResources.loadFailed)
    LaunchedEffect(pagingItems) {
        // Each distinct load state whose refresh part is an Error shows the snackbar; the filter
        // reads pagingItems.loadState directly rather than the emitted value. showSnackbar
        // suspends until the snackbar is dismissed or times out, so a later error waits for it.
        snapshotFlow { pagingItems.loadState }
            .distinctUntilChanged()
            .filter { pagingItems.loadState.refresh is LoadState.Error }
            .collect {
                isRefreshing = false
                hostState.showSnackbar(loadFailedMessage)
            }
    }
    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Branch order decides the placeholder: no items while the first refresh is loading
            // shows the offline image, no items after a failed refresh shows the error image, and
            // no items after a finished refresh shows the empty image; any loaded item shows the
            // list, so a failed refresh over existing items keeps the list and only raises the
            // snackbar.
            if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh == LoadState.Loading) {
                item {
                    ListPlaceholder(R.drawable.ic_notification_offline, R.string.notification_offline)
                }
            } else if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.Error) {
                item {
                    // Unlike the other two placeholders, the text is centred, so a wrapped message
                    // stays centred.
                    ListPlaceholder(R.drawable.ic_notification_error, R.string.notification_error, TextAlign.Center)
                }
            } else if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.NotLoading) {
                item {
                    ListPlaceholder(R.drawable.ic_notification_empty, R.string.notification_empty)
                }
            } else {
                // Keys come from item ids, and lazy list keys must be unique, so two items with
                // the same id in one list would fail at layout.
                items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey { it.id }
                ) { index ->
                    val item = pagingItems[index]
                    // Reading an index through pagingItems also tells Paging which items are being
                    // viewed, which drives further page loads; a null entry, such as a placeholder
                    // not yet loaded, draws nothing.
                    item?.also {
                        NotificationRow(it, analyticsHelper, onClick)
                    }
                }
                // The footer follows the append state, that is, loading of pages after the last
                // one shown.
                pagingLoadStateItem(
                    loadState = pagingItems.loadState.append,
                    keySuffix = "append",
                    loading = {
                        Box(Modifier.fillMaxWidth().background(IMColorPalette.swatch1)) {
                            CircularProgressIndicator(Modifier.align(Alignment.Center).padding(8.dp), color = IMColorPalette.gray7)
                        }
                    },
                    error = {
                        // Retry row shown after a failed page load; every failure shows the same
                        // label whatever its cause.
                        Row(
                            modifier = Modifier.fillMaxWidth().background(ThemeAccessor.colors.background),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // retry() asks Paging to run the failed load again; a new failure
                            // shows this row again.
                            TextButton(
                                onClick = { pagingItems.retry() },
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = ThemeAccessor.colors.background,
                                    contentColor = ThemeAccessor.colors.primary,
                                ),
                            ) {
                                Text(stringResource(R.string.notification_retry), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            }
                        }
                    },
                    end = {
                        Box(
                            Modifier.fillMaxWidth().background(IMColorPalette.swatch1).padding(vertical = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shown only once Paging reports that no further pages exist after the
                            // last one.
                            Text(stringResource(R.string.notification_no_more), color = IMColorPalette.swatch7, fontSize = 14.sp)
                        }
                    }
                )
            }
        }
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        SnackbarHost(hostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

// A list-sized image and message, centred in the visible area (fillParentMaxSize sizes the item to
// the list viewport).
@Composable
private fun LazyItemScope.ListPlaceholder(imageResId: Int, textResId: Int, textAlign: TextAlign? = null) {
    Box(Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
        // A null textAlign leaves Text at its default alignment.
        Column(verticalArrangement = Arrangement.spacedBy(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(imageResId), contentDescription = null)
            Text(stringResource(textResId), color = IMColorPalette.swatch4, fontSize = 16.sp, textAlign = textAlign)
        }
    }
}

// Adds loading, error and end-of-list items for the given load state
private fun LazyListScope.pagingLoadStateItem(
    loadState: LoadState,
    keySuffix: String?,
    loading: (@Composable LazyItemScope.() -> Unit)?,
    error: (@Composable LazyItemScope.(LoadState.Error) -> Unit)?,
    end: (@Composable LazyItemScope.() -> Unit)?,
) {
    // Paging defines Loading and Error with endOfPaginationReached false, so for one load state at
    // most one of these three items is added. A null keySuffix gives the item no key, so it is
    // placed by position.
    if (loading != null && loadState == LoadState.Loading) {
        item(key = keySuffix?.let { "loadingItem_$it" }, content = loading)
    }
    if (error != null && loadState is LoadState.Error) {
        // The error lambda receives the Error state, which carries the failure; the retry row
        // above does not read it.
        item(key = keySuffix?.let { "errorItem_$it" }) {
            error(loadState)
        }
    }
    if (end != null && loadState.endOfPaginationReached) {
        item(key = keySuffix?.let { "endItem_$it" }, content = end)
    }
}

// One notification of a list, with its divider; a tap is tracked and then passes the id and link on.
@Composable
private fun NotificationRow(
    item: NotificationItem,
    analyticsHelper: AnalyticsTracker,
    onClick: (Int, String) -> Unit,
) {
    // The Box lets the divider sit over the bottom edge of the row instead of adding height below
    // it.
    Box {
        // Fully qualified because the imported NotificationItem data type has the same simple name
        // as this package's composable.
        money.com.invoicemanager.feature.notificationcenter.NotificationItem(
            title = item.title,
            message = item.content,
            time = item.time,
            isRead = item.isRead,
            isNewMessage = item.isNew,
            onClick = {
                analyticsHelper.trackNotificationClick(isNew = item.isNew, isRead = item.isRead)
                onClick(item.id, item.url)
            },
        )
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).align(Alignment.BottomCenter),
            color = ThemeAccessor.colors.divider,
        )
    }
}

/**
 * loadFailed points at the same string as the error placeholder, so the snackbar and the
 * empty-list error show the same text.
 */
internal object StringResources {
    val loadFailed: Int = R.string.notification_error
}

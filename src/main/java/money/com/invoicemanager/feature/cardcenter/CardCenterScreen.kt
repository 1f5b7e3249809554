/*
 * Builds a two-page card center, with carriers on page 0 and member cards on page 1, under a top
 * app bar and a tab row. CardCenterRoute watches the bound barcode and connectivity, syncs member
 * cards when both allow it, and passes a click callback without the barcode to CardCenterScreen.
 * All carrier syncs go through one state value, carriersSyncConfig. The refresh button, the menu's
 * sync item, pull-to-refresh and a non-null carrier id from the view model each assign a new
 * config, and an effect keyed on it calls syncCarriers. Each fetch state that syncCarriers
 * collects goes to handleCarrierListResult, which updates the syncing flag, shows a toast, and on
 * success merges and saves the list.
 */
package money.com.invoicemanager.feature.cardcenter

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import app.invoice.CarrierSingleton
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.NetworkMonitor
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.tutorialsession.LocalTutorialSessionManager
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.domain.CarrierListMerger
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreen
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.membercard.MemberCardManagementContent
import money.com.invoicemanager.feature.membercard.MemberCardViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Resolves the barcode and online state, triggers member-card syncs, and adapts the member-card
 * click callback before handing everything to CardCenterScreen.
 */
@Composable
internal fun CardCenterRoute(
    isTabSelected: Boolean,
    initialPage: Int,
    delegate: CarrierManagementScreenDelegate,
    syncConfig: CarriersSyncConfig?,
    onMemberCardAddRequest: () -> Unit,
    onMemberCardClick: (barcode: String, memberCard: MemberCard, forceOpen: Boolean) -> Unit,
    viewModel: CardCenterViewModel = koinViewModel(),
    networkMonitor: NetworkMonitor = koinInject(),
) {
    // A blank label counts as no bound barcode, which blocks member-card syncs and disables the
    // carrier menu items below.
    val barcode by viewModel.label.collectAsState()
    // Starts as false, so no sync runs on the first composition before the monitor has emitted.
    val isOnline by networkMonitor.observeOnline().collectAsState(false)
    // Keyed on both values, so the check runs again whenever either changes, for example after
    // reconnecting with a barcode bound; when the device goes offline the effect restarts but
    // skips the call.
    LaunchedEffect(barcode, isOnline) {
        if (barcode.isNotBlank() && isOnline) {
            viewModel.syncMemberCard()
        }
    }
    // The click lambda captures the current barcode, so the screen only supplies the card and the
    // force-open flag.
    CardCenterScreen(
        hasBoundBarcode = barcode.isNotBlank(),
        isOnline = isOnline,
        isTabSelected = isTabSelected,
        initialPage = initialPage,
        delegate = delegate,
        syncConfig = syncConfig,
        onMemberCardAddRequest = onMemberCardAddRequest,
        onMemberCardClick = { card, forceOpen ->
            onMemberCardClick(barcode, card, forceOpen)
        },
        syncMemberCardRequest = { viewModel.syncMemberCard() }
    )
}

/**
 * Upper bound for the top app bar's height.
 */
private val contentHeight = 56.dp

/**
 * Lays out the app bar, tabs and pager, and owns the local sync config, the lifecycle pause flag
 * and the tutorial wiring that drive the carrier page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CardCenterScreen(
    hasBoundBarcode: Boolean,
    isOnline: Boolean,
    isTabSelected: Boolean,
    initialPage: Int,
    delegate: CarrierManagementScreenDelegate,
    syncConfig: CarriersSyncConfig?,
    onMemberCardAddRequest: () -> Unit,
    onMemberCardClick: (memberCard: MemberCard, forceOpen: Boolean) -> Unit,
    syncMemberCardRequest: () -> Unit,
    modifier: Modifier = Modifier,
    carrierManagementViewModel: CarrierManagementViewModel = koinViewModel(),
    memberCardManagementViewModel: MemberCardViewModel = koinViewModel(),
    remoteCarrierListService: RemoteCarrierListService = koinInject(),
) {
    // Only compared against null below; any non-null value forces a carrier refresh.
    val carrierSyncState by carrierManagementViewModel.carrierIdFlow.collectAsState()
    val syncState by memberCardManagementViewModel.status.collectAsState()
    val memberCards by memberCardManagementViewModel.memberCards.collectAsState()
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The page count is fixed at 2. It must match the pager's when, where 0 is carriers and any
    // other page is member cards, and the tab labels that index CardCenterContentType.entries by
    // page.
    val pagerState = rememberPagerState(initialPage = initialPage) { 2 }
    val tutorialSessionManager = LocalTutorialSessionManager.current
    // The same identifier is used to read readiness and to report state, so both calls refer to
    // one tutorial session.
    val tutorialSessionIdentifier = "CarrierTutorialFullScreen"
    val isTutorialSessionReady by LocalTutorialSessionManager.current.isTutorialReadyToShowState(
        tutorialSessionIdentifier,
    )
    // Keyed on syncConfig, so a new value from the caller replaces the local copy; the buttons and
    // effects below then overwrite it locally.
    var carriersSyncConfig by remember(syncConfig) { mutableStateOf(syncConfig) }
    // Becomes true on ON_PAUSE and false again on any other lifecycle event; the carrier page
    // receives it.
    var isLifecycleOnPause by remember { mutableStateOf(false) }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old observer is
    // removed on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            isLifecycleOnPause = event == Lifecycle.Event.ON_PAUSE
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A non-null carrier id requests a forced refresh that keeps the current order; null leaves
    // the config untouched.
    LaunchedEffect(carrierSyncState) {
        if (carrierSyncState != null) {
            carriersSyncConfig = CarriersSyncConfig(
                forceRefresh = true,
                preserveOrder = true,
            )
        }
    }
    // The tutorial is requested only while this tab is selected, the tutorial session is ready
    // and the spotlight has not been shown. The reordering flag is only ever set to true here.
    LaunchedEffect(carrierManagementViewModel.reorderState, isTabSelected, isTutorialSessionReady) {
        carrierManagementViewModel.reorderState.apply {
            isTutorialRequested =
                isTabSelected && isTutorialSessionReady && !carrierManagementViewModel.isSpotlightShown
            if (isReordering) {
                isReordering = true
            }
        }
    }
    // Forwards the requested flag to the session manager each time it changes, always passing
    // false as the third argument.
    LaunchedEffect(carrierManagementViewModel.reorderState.isTutorialRequested) {
        tutorialSessionManager.updateState(
            tutorialSessionIdentifier,
            carrierManagementViewModel.reorderState.isTutorialRequested,
            false,
        )
    }

    // A null config means no sync. A new config cancels this effect's coroutine, but syncCarriers
    // launches in viewModelScope, so a fetch that has already started keeps running.
    LaunchedEffect(carriersSyncConfig) {
        carriersSyncConfig?.let { config ->
            syncCarriers(
                context,
                carrierManagementViewModel,
                remoteCarrierListService,
                config.preserveOrder,
                config.sampleCarrierToRemove,
                config.forceRefresh,
            )
        }
    }

    Scaffold(
        modifier = modifier,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessor.colors.background)
                .padding(paddingValues),
        ) {
            // zIndex(1f) draws the app bar and tab row above the pager content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f),
            ) {
                TopAppBar(
                    title = {},
                    modifier = Modifier.heightIn(max = contentHeight),
                    navigationIcon = {},
                    actions = {
                        // While reordering, the only action commits the new order.
                        if (carrierManagementViewModel.reorderState.isReordering) {
                            // The commit button is the only action while reordering; the refresh
                            // button and the menu are hidden until reordering ends.
                            IconButton(onClick = { carrierManagementViewModel.onCommitReorderingClick() }) {
                                Icon(imageVector = Icons.Default.Check, contentDescription = null)
                            }
                        } else IconButton(
                            onClick = {
                                if (pagerState.currentPage == 0) {
                                    // On the carrier page, refresh logs a "button" update and
                                    // forces a sync that keeps the order; on the member-card page
                                    // it syncs only when a barcode is bound and otherwise does
                                    // nothing.
                                    trackCarrierUpdate(analyticsHelper, false)
                                    carriersSyncConfig = CarriersSyncConfig(
                                        forceRefresh = true,
                                        preserveOrder = true,
                                    )
                                } else if (hasBoundBarcode) {
                                    syncMemberCardRequest()
                                }
                            },
                        ) {
                            Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                        }
                        // The carrier page's menu: reorder/delete, and sync the latest aggregation status.
                        if (pagerState.currentPage == 0 && !carrierManagementViewModel.reorderState.isReordering) Box {
                            // Remembered inside the Box, so the menu starts closed each time it
                            // re-enters composition after a page switch or after reordering.
                            var expanded by remember { mutableStateOf(false) }
                            IconButton(onClick = { expanded = true }) {
                                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                            }
                            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                                CarrierMenuItem.entries.forEach { item ->
                                    DropdownMenuItem(text = { Text(item.text) }, enabled = hasBoundBarcode, onClick = {
                                        expanded = false
                                        when (item) {
                                            // Entering reorder mode swaps the actions for the
                                            // commit button and disables both the tabs and
                                            // swiping.
                                            CarrierMenuItem.Sort -> carrierManagementViewModel.reorderState.isReordering = true
                                            CarrierMenuItem.Sync -> {
                                                // Same logging and config as the refresh button on
                                                // page 0, so the menu item and the button start
                                                // identical syncs.
                                                trackCarrierUpdate(analyticsHelper, false)
                                                carriersSyncConfig = CarriersSyncConfig(forceRefresh = true, preserveOrder = true)
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ThemeAccessor.colors.surface,
                        titleContentColor = ThemeAccessor.colors.onSurface,
                        navigationIconContentColor = ThemeAccessor.colors.onSurface,
                    ),
                )
                // The tab row background applies the elevation overlay to the surface color when
                // one is provided and falls back to the plain surface color.
                val absoluteElevation = LocalAbsoluteElevation.current
                val elevationOverlay = LocalElevationOverlay.current
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .background(
                            elevationOverlay?.apply(ThemeAccessor.colors.surface, absoluteElevation)
                                ?: ThemeAccessor.colors.surface
                        )
                        .padding(horizontal = 16.dp),
                    containerColor = ThemeAccessor.colors.surface,
                    contentColor = ThemeAccessor.colors.onSurface,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    },
                    divider = {},
                    tabs = {
                        repeat(pagerState.pageCount) { page ->
                            Tab(
                                selected = pagerState.currentPage == page,
                                onClick = {
                                    scope.launch { pagerState.animateScrollToPage(page) }
                                },
                                enabled = !carrierManagementViewModel.reorderState.isReordering,
                            ) {
                                // The label comes from the content type at the same index as the
                                // page, so entry 0 labels carriers.
                                CardCenterTabLabel(CardCenterContentType.entries[page])
                            }
                        }
                    },
                )
            }
            // beyondViewportPageCount = 1 keeps the other page composed, and swiping is turned off
            // while reordering so the carrier list cannot be left in the middle of a reorder.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                userScrollEnabled = !carrierManagementViewModel.reorderState.isReordering,
            ) { page ->
                when (page) {
                    // Pull-to-refresh on this page logs the update as "scroll" and forces the same
                    // order-preserving sync.
                    0 -> CarrierManagementScreen(
                        viewModel = carrierManagementViewModel,
                        delegate = delegate,
                        isLifecycleOnPause = isLifecycleOnPause,
                        onRefresh = {
                            trackCarrierUpdate(analyticsHelper, true)
                            carriersSyncConfig = CarriersSyncConfig(
                                forceRefresh = true,
                                preserveOrder = true,
                            )
                        },
                    )

                    else -> MemberCardManagementContent(
                        hasBoundBarcode = hasBoundBarcode,
                        isOnline = isOnline,
                        syncState = syncState,
                        memberCards = memberCards,
                        onFABClick = onMemberCardAddRequest,
                        onMemberCardClick = onMemberCardClick,
                    )
                }
            }
        }
    }
}

/**
 * Sends a Carrier_Update event whose "from" parameter is "scroll" when fromScroll is true and
 * "button" otherwise; pull-to-refresh passes true, and the app-bar button and the menu pass false.
 */
private fun trackCarrierUpdate(
    analyticsHelper: AnalyticsTracker,
    fromScroll: Boolean,
) {
    analyticsHelper.track(
        AnalyticsEvent(
            "Carrier_Update",
            listOf(AnalyticsEvent.Param("from", if (fromScroll) "scroll" else "button")),
        )
    )
}

/**
 * Launches in the view model's scope, so the fetch outlives the composable's effect, and returns
 * the resulting Job. The flags from the sync config pass straight through to the request and the
 * result handler.
 */
private fun syncCarriers(
    context: Context,
    viewModel: CarrierManagementViewModel,
    remoteCarrierListService: RemoteCarrierListService,
    preserveOrder: Boolean,
    sampleCarrierToRemove: CarrierWebTutorial?,
    forceRefresh: Boolean,
) = viewModel.viewModelScope.launch {
    // The barcode and verify code are read from CarrierSingleton when the coroutine starts, not
    // when the sync was requested.
    val barcode = CarrierSingleton.getInstance().getBarcode()
    val verifyCode = CarrierSingleton.getInstance().verifyCode
    // Each emitted fetch state is handled in order, so the syncing flag and toasts follow the
    // flow's sequence of loading and result states.
    remoteCarrierListService.createFetchCarrierListFlow(
        RemoteCarrierListService.CarrierRequest("3J0002", barcode, verifyCode, forceRefresh),
        false,
    ).catch {
        // An exception thrown by the fetch flow only clears the syncing flag, with no toast and no
        // change to the list; collection then ends.
        viewModel.reorderState.isSyncing = false
    }.collect { result ->
        viewModel.handleCarrierListResult(context, result, preserveOrder, sampleCarrierToRemove)
    }
}

/**
 * One step of a carrier sync: the busy flag follows loading; a success merges the fetched
 * carriers into the shown ones (keeping their order when asked, dropping the sample carrier of
 * a finished tutorial) and saves them, a failure only says so.
 */
private suspend fun CarrierManagementViewModel.handleCarrierListResult(
    context: Context,
    value: RemoteCarrierListService.FetchState,
    preserveOrder: Boolean,
    sampleCarrierToRemove: CarrierWebTutorial?,
) {
    // isSyncing mirrors isLoading on every emission, whether that emission is success,
    // failure or neither.
    reorderState.isSyncing = value.isLoading
    // Success is checked first, so an emission flagged as both success and failure counts as
    // success; an emission that is neither only updates the syncing flag.
    when {
        value.isSuccess -> {
            Toast.makeText(context, "歸戶狀態同步完成", Toast.LENGTH_SHORT).show()
            // The currently shown list is the base for the merge, so when preserveOrder is true
            // existing carriers keep their positions.
            val oldList = reorderState.searchResults
            val newList = CarrierListMerger
                .mergeCarrierModels(
                    context,
                    oldList,
                    value.list.map { it.toCarrierModel() },
                    preserveOrder,
                    sampleCarrierToRemove
                )
            // Automatic carrier sync is turned off after each successful manual sync, before the
            // merged list is saved.
            setCarrierAutoSync(false)
            // Persists the merged list, which replaces what the carrier page shows.
            save(newList)
        }

        value.isFailure -> {
            // A failure shows a toast and leaves the shown list and the saved list unchanged.
            Toast.makeText(context, "載入失敗，請確認網路連線", Toast.LENGTH_SHORT).show()
        }
    }
}


package money.com.invoicemanager.feature.cardcenter

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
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
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsHelper
import money.com.invoicemanager.core.data.util.NetworkMonitor
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.tutorialsession.LocalTutorialSessionManager
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreen
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.membercard.MemberCardScreen
import money.com.invoicemanager.feature.membercard.MemberCardViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CardCenterRoute(
    isTabSelected: Boolean,
    initialPage: Int,
    delegate: CarrierManagementScreenDelegate,
    syncConfig: CarriersSyncConfig?,
    onMemberCardAddRequest: () -> Unit,
    onMemberCardClick: (barcode: String, memberCard: MemberCard, forceOpen: Boolean) -> Unit,
    viewModel: CardCenterViewModel = koinViewModel(),
    networkMonitor: NetworkMonitor = koinInject(),
) {
    val barcode by viewModel.label.collectAsState()
    val isOnline by networkMonitor.observeOnline().collectAsState(false)
    // Member cards sync again whenever the barcode becomes non-blank or connectivity returns.
    // isOnline starts as false, so nothing syncs before the first network status arrives.
    LaunchedEffect(barcode, isOnline) {
        if (barcode.isNotBlank() && isOnline) {
            viewModel.syncMemberCard()
        }
    }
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

private val contentHeight = 56.dp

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
    val carrierSyncState by carrierManagementViewModel.label.collectAsState()
    val syncState by memberCardManagementViewModel.status.collectAsState()
    val memberCards by memberCardManagementViewModel.memberCards.collectAsState()
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // There are exactly two pages. Page 0 holds the carriers, and the pager below maps every other
    // index to member cards.
    val pagerState = rememberPagerState(initialPage = initialPage) { 2 }
    val tutorialSessionManager = LocalTutorialSessionManager.current
    val tutorialSessionIdentifier = "CarrierTutorialFullScreen"
    val isTutorialSessionReady by LocalTutorialSessionManager.current.isTutorialReadyToShowState(
        tutorialSessionIdentifier,
    )
    // This is keyed on syncConfig, so a new value from the caller replaces any config set locally
    // by refresh actions.
    var carriersSyncConfig by remember(syncConfig) { mutableStateOf(syncConfig) }
    var isLifecycleOnPause by remember { mutableStateOf(false) }

    // The flag is true only right after ON_PAUSE. Any later event, such as ON_STOP or ON_RESUME,
    // sets it back to false. The observer is removed when the owner changes or on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            isLifecycleOnPause = event == Lifecycle.Event.ON_PAUSE
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Any non-null label from the carrier view model forces a reload that keeps the current order.
    // The same config is set by the toolbar button and by pull-to-refresh.
    LaunchedEffect(carrierSyncState) {
        if (carrierSyncState != null) {
            carriersSyncConfig = CarriersSyncConfig(
                forceRefresh = true,
                preserveOrder = true,
            )
        }
    }
    // Recent searches are enabled only while this tab is selected, the tutorial session is ready
    // and the spotlight has not been shown. The error flag is only ever set to true here.
    LaunchedEffect(carrierManagementViewModel.status, isTabSelected, isTutorialSessionReady) {
        carrierManagementViewModel.status.apply {
            setRecentSearches(
                isTabSelected && isTutorialSessionReady && !carrierManagementViewModel.isSpotlightShown()
            )
            if (hasError()) {
                setHasError(true)
            }
        }
    }
    // The display state is reported under the same identifier that isTutorialReadyToShowState
    // reads above. The key is the Boolean read during composition, so this reruns only when that
    // value flips.
    LaunchedEffect(carrierManagementViewModel.status.isDisplayed()) {
        tutorialSessionManager.updateState(
            tutorialSessionIdentifier,
            carrierManagementViewModel.status.isDisplayed(),
            false,
        )
    }

    // A null config means no sync. The work is launched in viewModelScope, not in this effect's
    // scope, so leaving composition or changing the key does not cancel a fetch already started.
    LaunchedEffect(carriersSyncConfig) {
        carriersSyncConfig?.let { config ->
            syncCarriers(
                context,
                carrierManagementViewModel,
                remoteCarrierListService,
                config.preserveOrder,
                config.tutorial,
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
            // The header is drawn above the pager, so pager content never paints over the tabs.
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
                        IconButton(
                            onClick = {
                                if (pagerState.currentPage == 0) {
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
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ThemeAccessor.colors.surface,
                        titleContentColor = ThemeAccessor.colors.onSurface,
                        navigationIconContentColor = ThemeAccessor.colors.onSurface,
                    ),
                )
                val absoluteElevation = LocalAbsoluteElevation.current
                val elevationOverlay = LocalElevationOverlay.current
                // The elevation overlay tints the surface color when one is provided. Otherwise
                // the plain surface color is used.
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
                                enabled = !carrierManagementViewModel.status.isScrollLocked(),
                            )
                        }
                    },
                )
            }
            HorizontalPager(
                state = pagerState,
                beyondBoundsPageCount = 1,
                userScrollEnabled = !carrierManagementViewModel.status.isScrollLocked(),
            ) { page ->
                when (page) {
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

                    else -> MemberCardScreen(
                        hasBoundBarcode = hasBoundBarcode,
                        isOnline = isOnline,
                        syncState = syncState,
                        memberCards = memberCards,
                        onMemberCardAddRequest = onMemberCardAddRequest,
                        onMemberCardClick = onMemberCardClick,
                    )
                }
            }
        }
    }
}

/**
 * The "from" parameter is "scroll" for pull-to-refresh and "button" for the toolbar icon.
 */
private fun trackCarrierUpdate(
    analyticsHelper: AnalyticsHelper,
    fromScroll: Boolean,
) {
    analyticsHelper.track(
        AnalyticsEvent(
            "Carrier_Update",
            listOf(AnalyticsEvent.Param("from", if (fromScroll) "scroll" else "button")),
        )
    )
}

private fun syncCarriers(
    context: Context,
    viewModel: CarrierManagementViewModel,
    remoteCarrierListService: RemoteCarrierListService,
    preserveOrder: Boolean,
    sampleCarrierToRemove: CarrierWebTutorial?,
    forceRefresh: Boolean,
) = viewModel.viewModelScope.launch {
    // The barcode and verify code are read when the coroutine runs, not when the sync was
    // requested.
    val barcode = CarrierSingleton.getInstance().getBarcode()
    val verifyCode = CarrierSingleton.getInstance().verifyCode
    remoteCarrierListService.createFetchCarrierListFlow(
        RemoteCarrierListService.CarrierRequest("3J0002", barcode, verifyCode, forceRefresh),
        false,
    ).onEach {
        viewModel.saveCarriers(it)
    }.collect { result ->
        viewModel.handleCarrierListResult(context, result, preserveOrder, sampleCarrierToRemove)
    }
}

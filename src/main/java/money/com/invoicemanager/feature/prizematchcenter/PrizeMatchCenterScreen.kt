/*
 * Builds a three-page screen whose tab row and horizontal pager switch between a scanning page, a
 * keypad page for matching typed digits and a web page. State from ScanViewModel and
 * PrizeMatcherViewModel is collected once at the top and passed down to the pages. Effects keyed
 * on that state reset the session controller, log page views, forward a confirmed period to the
 * scan view model, play sounds or vibrate on match results, and count completed three-digit
 * entries per period. Choosing a period is handed to the caller through onChoosePeriodRequest, and
 * its reply becomes a ChangeMatchPrizePeriod action. PeriodChooserSheetContent converts between
 * period lists and MatchPeriodState for the sheet, and the web page reports shares back through a
 * JavaScript interface.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.net.Uri

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.ShareResult
import money.com.invoicemanager.core.ui.logScreenView
import money.com.invoicemanager.core.ui.WebViewState
import money.com.invoicemanager.core.ui.rememberShareState
import money.com.invoicemanager.core.ui.rememberWebViewState
import money.com.invoicemanager.feature.prizematcher.KMatchAnimation
import money.com.invoicemanager.feature.prizematcher.MatchPeriodState
import money.com.invoicemanager.feature.prizematcher.MatchState
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherAction
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherContent
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherViewModel
import money.com.invoicemanager.feature.prizematcher.component.PeriodChooserSheetContent
import money.com.invoicemanager.feature.prizematcher.logSoundToggle
import money.com.invoicemanager.feature.prizematcher.rememberSoundState
import money.com.invoicemanager.feature.scan.ScanContent
import money.com.invoicemanager.feature.scan.ScanEvent
import money.com.invoicemanager.feature.scan.ScanResult
import money.com.invoicemanager.feature.scan.ScanViewModel
import money.com.invoicemanager.feature.scan.vibrate

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Upper bound for the top app bar height, applied with heightIn so the bar can be shorter but
 * never taller.
 */
private val topBarHeight = 56.dp

/**
 * Public entry point that passes every argument through unchanged, so the screen's modifier,
 * session controller and view models always take their defaults.
 */
@ExperimentalMaterial3Api
@Composable
fun PrizeMatchCenterRoute(
    initialPage: Int,
    hidden: Boolean,
    onChoosePeriodRequest: (List<String>, List<String>, (List<String>) -> Unit) -> Unit,
    onInvoiceDetailSectionClick: (invoiceNo: String, position: String) -> Unit,
    onShareButtonClick: (imagePath: Uri) -> Unit,
    intentToManualInputInvoiceScreenRequest: () -> Unit,
) {
    PrizeMatchCenterScreen(
        initialPage = initialPage,
        hidden = hidden,
        onChoosePeriodRequest = onChoosePeriodRequest,
        onInvoiceDetailSectionClick = onInvoiceDetailSectionClick,
        onShareButtonClick = onShareButtonClick,
        intentToManualInputInvoiceScreenRequest = intentToManualInputInvoiceScreenRequest,
    )
}

/**
 * Dependencies default to Koin lookups, so a caller may pass its own instances instead.
 */
@OptIn(ExperimentalFoundationApi::class)
@ExperimentalMaterial3Api
@Composable
private fun PrizeMatchCenterScreen(
    initialPage: Int,
    hidden: Boolean,
    onChoosePeriodRequest: (List<String>, List<String>, (List<String>) -> Unit) -> Unit,
    onInvoiceDetailSectionClick: (invoiceNo: String, position: String) -> Unit,
    onShareButtonClick: (imagePath: Uri) -> Unit,
    intentToManualInputInvoiceScreenRequest: () -> Unit,
    modifier: Modifier = Modifier,
    reviewMonitor: SessionController = get(),
    scanViewModel: ScanViewModel = koinViewModel(),
    prizeMatcherViewModel: PrizeMatcherViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val analyticsHelper = LocalAnalyticsHelper.current
    val scope = rememberCoroutineScope()
    val soundState = rememberSoundState()

    // The page count is the number of ContentType entries, so each entry's page must be a distinct
    // index from 0 to size - 1 for the pager, the tabs and the when branches below to line up.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { ContentType.values().size },
    )
    // The base address goes through ServerUrls.resolve, and two path segments are appended, giving
    // the resolved base followed by /invoice/receipt-lottery-list. The state is remembered, so it
    // survives recomposition.
    val webViewState = rememberWebViewState(
        Uri.parse(ServerUrls.resolve("https://www.invoice-manager.example")).buildUpon()
            .appendPath("invoice")
            .appendPath("receipt-lottery-list")
            .build()
            .toString()
    )

    val scanUiState by scanViewModel.uiState.collectAsState()
    val updatePeriodResult by scanViewModel.updatePeriodResult.collectAsState(initial = null)
    // isScanning is LiveData rather than a flow and reads false until its first value arrives.
    val isScanning by scanViewModel.isScanning.observeAsState(false)
    val showKeepInvoiceDialog by scanViewModel.showKeepInvoiceDialog.collectAsState()

    val matchPrizePeriod by prizeMatcherViewModel.filterState.collectAsState()
    val prizeMatcherUiState by prizeMatcherViewModel.uiState.collectAsState()

    // Snapshot state map, so PrizeMatcherContent recomposes when a count changes. It is remembered
    // for as long as the screen stays composed.
    val matchCountMap = remember { mutableStateMapOf<MatchPeriodState, Int>() }

    LaunchedEffect(
        hidden,
        pagerState.currentPage,
    ) { // trigger the review monitor once the scan page is left with a successful result
        // The effect reruns only when hidden or the page changes, and scanUiState is read at that
        // moment. For example, leaving the Scan page while it shows Success gives isReviewPage
        // false and isSuccessUi true, so reset() runs. Staying on a visible Scan page does
        // nothing.
        val isReviewPage = !hidden && pagerState.currentPage == ContentType.Scan.page
        val isSuccessUi = scanUiState is ScanResult.Success

        if (!isReviewPage && isSuccessUi) {
            reviewMonitor.reset()
        }
    }

    // snapshotFlow turns page reads into a flow that starts with the current page.
    // distinctUntilChanged then logs one screen view per page change.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { trackPageView(analyticsHelper, it) }
    }

    // Null, including the initial value, and blank results are ignored. Any other value is sent
    // once to the scan view model as OnPeriodConfirmed.
    LaunchedEffect(updatePeriodResult) {
        if (!updatePeriodResult.isNullOrBlank()) {
            scanViewModel.onEvent.invoke(
                ScanEvent.OnPeriodConfirmed(
                    updatePeriodResult
                )
            )
        }
    }

    // Runs on first composition and on each change, so the sound state always follows the saved
    // preference.
    LaunchedEffect(prizeMatcherUiState.enabledSound) {
        soundState.setEnabled(prizeMatcherUiState.enabledSound)
    }

    LaunchedEffect(prizeMatcherUiState.matchState) {
        // Special prizes only vibrate. Winning plays the winning sound, and Reset (three digits
        // that hit nothing) one of the not-winning sounds.
        when (prizeMatcherUiState.matchState) {
            // The effect reruns only when matchState differs from its previous value. States not
            // listed here produce no feedback.
            MatchState.Reset -> soundState.playRandomSound()
            is MatchState.Winning -> {
                // A 200 ms vibration accompanies the winning sound.
                vibrate(context, 200L)
                soundState.playWinningSound()
            }
            is MatchState.MatchSuperSpecial, is MatchState.MatchSpecial -> {
                vibrate(context, 200L)
            }
            else -> {}
        }
    }

    // Whenever the period map changes, Unset and one OneOf entry per period key are set back to 0.
    // Entries for periods missing from the new map are left as they are.
    LaunchedEffect(prizeMatcherUiState.normalPrizeInvoiceNumber) {
        matchCountMap[MatchPeriodState.Unset] = 0
        prizeMatcherUiState.normalPrizeInvoiceNumber.keys.forEach { period ->
            matchCountMap[MatchPeriodState.OneOf(period)] = 0
        }
    }

    LaunchedEffect(prizeMatcherUiState.value) {
        // a complete three-digit input counts as one match for the current period
        if (prizeMatcherUiState.value.length == 3) {
            // For example, a stored count of 2 becomes 3. A period with no entry yet is stored as
            // 0.
            val count = matchCountMap[matchPrizePeriod]
            matchCountMap[matchPrizePeriod] = count?.plus(1) ?: 0
        }
    }

    Scaffold(
        modifier = modifier,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessor.colors.surface)
                .padding(paddingValues),
        ) {
            // zIndex(1f) draws the header column above its sibling pager, so pager content that
            // overflows its bounds stays under the bar and tabs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f),
            ) {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.prize_match_center_title))
                    },
                    modifier = Modifier.heightIn(max = topBarHeight),
                    actions = {
                        if (pagerState.currentPage == ContentType.Scan.page) {
                            // The manual-input action appears only while the Scan page is current.
                            TextButton(onClick = intentToManualInputInvoiceScreenRequest) {
                                Text(text = stringResource(id = R.string.manual_input))
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ThemeAccessor.colors.surface,
                        titleContentColor = ThemeAccessor.colors.onSurface,
                        navigationIconContentColor = ThemeAccessor.colors.onSurface,
                    ),
                )

                // The background is the surface tinted by the elevation overlay when one is
                // provided, and plain surface when it is null.
                val absoluteElevation = LocalAbsoluteElevation.current
                val elevationOverlay = LocalElevationOverlay.current
                // targetPage moves the selected tab as soon as a scroll heads for a new page.
                TabRow(
                    selectedTabIndex = pagerState.targetPage,
                    modifier = Modifier
                        .background(
                            elevationOverlay?.apply(ThemeAccessor.colors.surface, absoluteElevation)
                                ?: ThemeAccessor.colors.surface
                        )
                        .padding(horizontal = 16.dp),
                    containerColor = ThemeAccessor.colors.surface,
                    contentColor = ThemeAccessor.colors.onSurface,
                    indicator = { tabPositions ->
                        with(TabRowDefaults) {
                            // tabPositions is indexed by page number while the tabs are laid out
                            // in values() order, so that order must match each entry's page index.
                            Indicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                            )
                        }
                    },
                    divider = {},
                    tabs = {
                        ContentType.values().forEach { contentType ->
                            Tab(
                                selected = pagerState.currentPage == contentType.page,
                                onClick = {
                                    scope.launch { pagerState.animateScrollToPage(contentType.page) }
                                },
                                text = { Text(text = stringResource(id = contentType.textResId)) },
                            )
                        }
                    },
                )

                Divider(color = ThemeAccessor.colors.outline)
            }

            // Each page index chooses its content by comparison with the ContentType page numbers.
            HorizontalPager(state = pagerState) { page ->
                when (page) {
                    // The scanner is told it is hidden whenever the whole screen is hidden or
                    // another page is current, even while the pager still composes this page.
                    ContentType.Scan.page -> ScanContent(
                        hidden = hidden || pagerState.currentPage != ContentType.Scan.page,
                        uiState = scanUiState,
                        isScanning = isScanning,
                        showKeepInvoiceDialog = showKeepInvoiceDialog,
                        onEvent = scanViewModel.onEvent,
                        onInvoiceDetailSectionClick = onInvoiceDetailSectionClick,
                    )

                    // visible and clear are true only while the Matcher page is current.
                    // matchCount shows the count for the current period, or 0 when it has no
                    // entry.
                    ContentType.Matcher.page -> PrizeMatcherContent(
                        visible = pagerState.currentPage == ContentType.Matcher.page,
                        clear = pagerState.currentPage == ContentType.Matcher.page,
                        matchPrizePeriod = matchPrizePeriod,
                        uiState = prizeMatcherUiState,
                        matchCount = matchCountMap[matchPrizePeriod] ?: 0,
                        modifier = modifier,
                        // A chosen period offers only itself as selected, an unset one every
                        // period; both offer every period to choose from.
                        onActivePeriodClick = { period ->
                            val all = prizeMatcherUiState.normalPrizeInvoiceNumber.keys.toList()
                            val selected = when (period) {
                                is MatchPeriodState.OneOf -> listOf(period.period)
                                // The reply is mapped back by size. For example, ["A"] becomes
                                // OneOf("A"), and two periods, or any size other than one, become
                                // Unset.
                                MatchPeriodState.Unset -> all
                            }
                            onChoosePeriodRequest(selected, all) { result ->
                                prizeMatcherViewModel.onAction(
                                    PrizeMatcherAction.ChangeMatchPrizePeriod(
                                        if (result.size == 1) MatchPeriodState.OneOf(result.single()) else MatchPeriodState.Unset
                                    )
                                )
                            }
                        },
                        onEnabledSoundBoxCheckedChanged = {
                            analyticsHelper.logSoundToggle(!prizeMatcherUiState.enabledSound)
                            prizeMatcherViewModel.setNotificationsEnabled(!prizeMatcherUiState.enabledSound)
                        },
                        // A key plays its own sound before the digit is sent on.
                        onClickNumber = { number, oldValue ->
                            soundState.playSoundAt(number)
                            prizeMatcherViewModel.onAction(PrizeMatcherAction.PressNumber(number, oldValue))
                        },
                        onClear = { prizeMatcherViewModel.onAction(PrizeMatcherAction.PressClear) },
                        onDelete = { prizeMatcherViewModel.onAction(PrizeMatcherAction.PressDelete(it)) },
                    )

                    // The web page plus its share handling, with the web view state created above
                    // so it outlives the page.
                    ContentType.Number.page -> PrizeNumberContent(
                        webViewState = webViewState,
                        onShareButtonClick = onShareButtonClick,
                        modifier = modifier,
                    )
                }
            }
        }
    }

    // Composed outside the Scaffold, it receives every matchState whichever page is showing.
    KMatchAnimation(matchState = prizeMatcherUiState.matchState)
}

/**
 * Adapts period lists to the imported component. Its inner call resolves to the overload taking
 * selectedType, not to this function itself.
 */
@ExperimentalMaterial3Api
@Composable
internal fun PeriodChooserSheetContent(
    selectedPeriodList: List<String>,
    periodList: List<String>,
    modifier: Modifier = Modifier,
    onClick: (List<String>) -> Unit,
) {
    PeriodChooserSheetContent(
        selectedType = when (selectedPeriodList.size) {
            // Two selected periods mean Unset and one means OneOf of that period. An empty list or
            // one with three or more throws IllegalArgumentException, so callers must pass one or
            // two.
            2 -> MatchPeriodState.Unset
            1 -> MatchPeriodState.OneOf(selectedPeriodList.last())
            else -> throw IllegalArgumentException("Argument \"selectedPeriodList\" is illegal. ($selectedPeriodList)")
        },
        periodList = periodList,
        onClick = {
            val result = when (it) {
                // Unset returns the whole periodList and OneOf a one-element list, which is the
                // shape the reply lambda in the screen maps back by size.
                MatchPeriodState.Unset -> periodList
                is MatchPeriodState.OneOf -> it.period.let(::listOf)
            }
            onClick.invoke(result)
        },
        modifier = modifier,
    )
}

@Composable
private fun PrizeNumberContent(
    webViewState: WebViewState,
    onShareButtonClick: (imagePath: Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shareState = rememberShareState()
    // Remembered so queued snackbars survive recomposition.
    val hostState = remember { SnackbarHostState() }
    // The message is resolved during composition because stringResource is composable and cannot
    // be called from the collecting coroutine.
    val loadShareImageErrorMessage = stringResource(id = R.string.load_share_image_error_message)

    // Only image shares are handled: a produced image goes to onShareButtonClick, a missing one
    // shows the error message. showSnackbar suspends until the snackbar is dismissed.
    LaunchedEffect(shareState) {
        // snapshotFlow emits when pendingAction changes, and mapNotNull drops the null states.
        snapshotFlow { shareState.pendingAction }
            .mapNotNull { it }
            .collect { result ->
                if (result is ShareResult.ImageShare) {
                    result.uri?.let { onShareButtonClick(it) }
                        ?: hostState.showSnackbar(message = loadShareImageErrorMessage)
                }
            }
    }

    // The Box scrolls vertically and holds the web view with the snackbar host stacked over it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // JavaScript and DOM storage must be on before the page loads, and the interface is
        // registered under shareState's name so the page's share action can report back through
        // pendingAction.
        IMWebView(
            state = webViewState,
            onDismissRequest = {},
            modifier = modifier.fillMaxWidth(),
            enabledBackHandler = false,
            onCreated = {
                with(it.settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                it.addJavascriptInterface(shareState, shareState.shareSource)
            },
            loadingContent = {},
            errorContent = {},
        )

        // Placed after the web view inside the Box, so snackbars draw on top of the page.
        SnackbarHost(
            hostState = hostState,
        )
    }
}

/**
 * Maps a page index to its screen-view event name. A page matching no entry logs nothing, since
 * the when has no else branch.
 */
private fun trackPageView(analytics: AnalyticsTracker, page: Int) {
    when (page) {
        ContentType.Scan.page -> {
            analytics.logScreenView("Checking_scan_opened")
        }
        ContentType.Number.page -> {
            analytics.logScreenView("Checking_number_opened")
        }
        ContentType.Matcher.page -> {
            analytics.logScreenView("Checking_keyin_opened")
        }
    }
}

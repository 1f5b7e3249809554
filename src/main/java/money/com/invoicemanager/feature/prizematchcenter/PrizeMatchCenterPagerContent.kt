/*
 * Picks one of three composables for a pager page index: prize numbers, scan or matcher. Each
 * branch reads the screen's State holders when it composes and passes plain values and callbacks
 * to its child. The matcher branch also routes user input to the prize matcher view model, the
 * sound player, the analytics tracker and the host's period chooser. Trace start and end calls
 * wrap the whole body.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.ui.WebViewState
import money.com.invoicemanager.feature.prizematcher.MatchPeriodState
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherAction
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherUiState
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherViewModel
import money.com.invoicemanager.feature.prizematcher.PrizeSoundPlayer
import money.com.invoicemanager.feature.prizematcher.logSoundToggle
import money.com.invoicemanager.feature.prizematcher.prizeMatcherContent
import money.com.invoicemanager.feature.scan.ScanContent
import money.com.invoicemanager.feature.scan.ScanResult
import money.com.invoicemanager.feature.scan.ScanViewModel

// Renders a single page of the prize match center pager (scan, prize numbers or matcher).
private class PrizeMatchCenterPagerContent(
    private val hidden: Boolean,
    private val pagerState: PagerState,
    private val onInvoiceDetailSectionClick: (String, String) -> Unit,
    private val dirty: Int,
    private val webViewState: WebViewState,
    private val onShareButtonClick: (Uri) -> Unit,
    private val matchCountMap: SnapshotStateMap<MatchPeriodState, Int>,
    private val modifier: Modifier,
    private val scanUiStateDelegate: State<ScanResult>,
    private val isScanningDelegate: State<Boolean>,
    private val showKeepInvoiceDialogDelegate: State<Boolean>,
    private val scanViewModel: ScanViewModel,
    private val context: Context,
    private val matchPrizePeriodDelegate: State<MatchPeriodState>,
    private val prizeMatcherUiStateDelegate: State<PrizeMatcherUiState>,
    private val onChoosePeriodRequest: (List<String>, List<String>, (List<String>) -> Unit) -> Unit,
    private val prizeMatcherViewModel: PrizeMatcherViewModel,
    private val analyticsHelper: AnalyticsTracker,
    private val soundState: PrizeSoundPlayer,
) : (PagerScope, Int, Composer, Int) -> Unit {

    /**
     * The pager calls this for each page it composes. The page index alone picks the branch, and
     * changed is only forwarded to tracing.
     */
    override fun invoke(pager: PagerScope, page: Int, composer: Composer, changed: Int) {
        // The start call is guarded by the same tracing check as the end call at the bottom, so an
        // event is opened only when it will also be closed.
        if (isTraceInProgress()) {
            traceEventStart(
                1474318200,
                changed,
                -1,
                "money.com.invoicemanager.feature.prizematchcenter.PrizeMatchCenterScreen.<anonymous>.<anonymous>.<anonymous> (PrizeMatchCenterScreen.kt:327)"
            )
        }
        // The index is compared with each ContentType's page value, and any index that matches
        // none of them goes to the else branch.
        when (page) {
            ContentType.Number.page -> {
                // Each branch opens its own replaceable group and must close it before leaving, so
                // the composer can swap one page's content for another.
                composer.startReplaceableGroup(-1435762556)
                // The child gets a fresh fillMaxSize modifier rather than the class's modifier.
                // Its change flags are dirty shifted right by 9 and masked with 0x70, ORed with
                // 0x180, and its default mask is 0.
                prizeNumberContentRaw(
                    webViewState = webViewState,
                    onShareImageClick = onShareButtonClick,
                    modifier = Modifier.fillMaxSize(),
                    composer,
                    ((dirty shr 9) and 0x70) or 0x180,
                    0,
                )
                composer.endReplaceableGroup()
            }
            ContentType.Scan.page -> {
                composer.startReplaceableGroup(-1435764026)
                // Visibility is true only when the screen is not hidden and Q() equals the scan
                // page index; if either fails, ScanContent gets false.
                val isVisible = !hidden && pagerState.Q() == ContentType.Scan.page
                // The three State holders are read once here and handed to ScanContent as plain
                // values.
                val state = readScanUiState(scanUiStateDelegate)
                val fileLoading = readIsScanning(isScanningDelegate)
                val shownKeepDialog = readShowKeepInvoiceDialog(showKeepInvoiceDialogDelegate)
                // The completion callback is built from both the view model and the context, while
                // retry and cancel need only the view model.
                val notifyComplete = scanCompleteCallback(scanViewModel, context)
                val handleRetry = scanRetryCallback(scanViewModel)
                val cancelLoading = scanCancelCallback(scanViewModel)
                val enterDetail = onInvoiceDetailSectionClick
                // The result is fixed at null, and a fixed "Checking" string is passed
                // positionally.
                ScanContent(
                    visible = isVisible,
                    uiState = state,
                    isFileLoading = fileLoading,
                    showKeepInvoiceDialog = shownKeepDialog,
                    result = null,
                    "Checking",
                    onScanComplete = notifyComplete,
                    onRetry = handleRetry,
                    onCancelLoading = cancelLoading,
                    enterDetailWindow = enterDetail,
                    composer,
                    0x30000 or (ScanResult.DEFAULT_VALUE shl 3) or ((dirty shl 18) and
                            0x70000000),
                    0x10,
                )
                composer.endReplaceableGroup()
            }
            ContentType.Matcher.page -> {
                composer.startReplaceableGroup(-1435762225)
                // Both isVisible and clear come from the same comparison of Q() with the matcher
                // page index.
                val isVisible = pagerState.Q() == ContentType.Matcher.page
                val clear = pagerState.Q() == ContentType.Matcher.page
                val selectedPeriod = readMatchPrizePeriod(matchPrizePeriodDelegate)
                val matcherState = readPrizeMatcherUiState(prizeMatcherUiStateDelegate)
                // When the map has no entry for the selected period, the count falls back to 0.
                val activeCount = matchCountMap[readMatchPrizePeriod(matchPrizePeriodDelegate)] ?: 0
                // The sound toggle logs and then sets the opposite of enabledSound, read when the
                // click happens. A number press plays the sound for that index before it sends
                // PressNumber with the old value.
                prizeMatcherContent(
                    visible = isVisible,
                    clear = clear,
                    matchPrizePeriod = selectedPeriod,
                    state = matcherState,
                    activeCount = activeCount,
                    modifier = modifier,
                    onActivePeriodClick = { matchPrizePeriod ->
                        val all = readPrizeMatcherUiState(prizeMatcherUiStateDelegate).normalPrizeInvoiceNumber.keys.toList()
                        val candidates = when (matchPrizePeriod) {
                            is MatchPeriodState.OneOf -> listOf<String>(matchPrizePeriod.period)
                            // With no period set, every key of normalPrizeInvoiceNumber becomes a
                            // candidate. A OneOf period offers only itself. Either way, the full
                            // key list is passed along too.
                            MatchPeriodState.Unset -> all
                        }
                        onChoosePeriodRequest(candidates, all, periodChosenCallback(prizeMatcherViewModel))
                    },
                    onEnabledSoundBoxCheckedChanged = {
                        logSoundToggle(analyticsHelper, !readPrizeMatcherUiState(prizeMatcherUiStateDelegate).enabledSound)
                        prizeMatcherViewModel.setNotificationsEnabled(!readPrizeMatcherUiState(prizeMatcherUiStateDelegate).enabledSound)
                    },
                    onClickNumber = { soundIndex, oldValue ->
                        soundState.playSoundAt(soundIndex)
                        prizeMatcherViewModel.onAction(PrizeMatcherAction.PressNumber(soundIndex, oldValue))
                    },
                    onClear = { prizeMatcherViewModel.onAction(PrizeMatcherAction.PressClear) },
                    onDelete = { prizeMatcherViewModel.onAction(PrizeMatcherAction.PressDelete(it)) },
                    composer,
                    (MatchPeriodState.DEFAULT shl 6) or (PrizeMatcherUiState.MAX_LENGTH shl 9) or
                            ((dirty shr 3) and 0x70000),
                    0,
                    0,
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // An empty group keeps group structure consistent for indices outside the three
                // content types.
                composer.startReplaceableGroup(-1435758596)
                composer.endReplaceableGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

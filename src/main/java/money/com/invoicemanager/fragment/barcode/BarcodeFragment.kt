package money.com.invoicemanager.fragment.barcode

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.invoice.CarrierSingleton
import carrier.AppLinkFragment
import com.google.zxing.BarcodeFormat
import reporting.ErrorReporter
import cylario.GiftCardWallet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rawvalue.ActionOrRawValue
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.base.domain.AdContent
import money.com.invoicemanager.base.domain.isFragmentLocationGranted
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate
import money.com.invoicemanager.base.presentation.ScreenState
import money.com.invoicemanager.base.presentation.composables.BarcodeScreenWithAppBar
import money.com.invoicemanager.base.presentation.composables.extension.produceDelayedLoading
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.giftcard.GiftCardViewModel
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemLocationPermissionRequest
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapCachePolicy
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapEventSource
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapLocationPermissionRequest
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.presentation.HotItemLocationPermissionDialogFragment
import money.com.invoicemanager.feature.hotmap.presentation.HotMapActivity
import money.com.invoicemanager.feature.hotmap.presentation.HotMapNoDataDialog
import money.com.invoicemanager.feature.hotmap.presentation.HotMapViewModel
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.MainViewModel
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.feature.main.presentation.IMBottomNavigationBarView
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.helper.RandomSoundPlayer
import money.com.invoicemanager.helper.ScreenBrightness
import money.com.invoicemanager.helper.TreeLevelHelper
import money.com.invoicemanager.lib.web.ServerUtils
import money.com.invoicemanager.lib.web.toCallback
import money.com.invoicemanager.provider.MyWidgetProvider
import money.com.invoicemanager.ui.shape.SetBarcodeShapeActivity
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.BarcodeUtils
import money.com.invoicemanager.utils.DateUtils
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.ui.InnerWebFragment
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.time.Duration.Companion.seconds

/**
 * hostActivity, loaded and the markLoaded/markUnloaded pair come from AppLinkFragment. Handlers
 * that cast hostActivity with a plain cast need a MainActivity or FragmentActivity host. The
 * launcher callbacks and the tab listener use safe casts, so they do nothing under any other host.
 */
class BarcodeFragment : AppLinkFragment() {
    /**
     * Set by showLastSyncTime to the formatted last-sync line, or by showSyncFailed to the failure
     * string. Both build it from string resources, so they need the fragment attached.
     */
    private var lastSyncText: String? = null
    private val analytics: AnalyticsTracker by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    /**
     * The one ScreenState the composable observes. Handlers change its properties in place rather
     * than replacing it. It starts with the level 1 tree drawable, which the invoice count effect
     * later replaces.
     */
    private val screenState: ScreenState by mutableStateOf(
        ScreenState(R.drawable.frag_barcode_tree_lv1).apply {
            pageTitle = "發票載具"
        }
    )

    private val fragmentTag = BarcodeFragment::class.java.simpleName

    /**
     * Lazy, so requireContext is only called on the first tree tap, when the fragment is attached;
     * creating it at construction time would throw.
     */
    private val treeSoundPlayer: RandomSoundPlayer by lazy { RandomSoundPlayer(requireContext(), 3) }

    /**
     * From Android 12 (API 31) the vibrator comes from VibratorManager's default vibrator; older
     * versions use the VIBRATOR_SERVICE lookup. It is lazy for the same reason as treeSoundPlayer.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    private val barcodeModel: BarcodeViewModel by viewModel()

    private val giftCardViewModel: GiftCardViewModel by viewModel()

    /**
     * Koin resolves the HotMapViewModel definition registered under the Board qualifier; its board
     * is the one the hot items section and hotMapLauncher read.
     */
    private val hotMapViewModel: HotMapViewModel by viewModel(named(HotTopicSource.TargetState.Board))

    /**
     * Launchers are registered during field initialisation because the Activity Result API
     * requires registration before the fragment is created. A RESULT_OK from the shape screen
     * re-renders the barcode so the new shape colour is applied; a cancel leaves the current
     * image.
     */
    private val barcodeShapeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                renderBarcode()
            }
        }

    /**
     * Runs on every return from the hot map, whatever the result code. The current hot category
     * name is read before the refresh starts; when no category is set, only the refresh happens.
     */
    private val hotMapLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val locationName = screenState.hotCategory?.value
            hotMapViewModel.tryRefreshNearbyHotItems(HotMapCachePolicy(20.0, null))
            if (locationName == null) return@registerForActivityResult

            // Launched on the view lifecycle, so the wait is dropped if the view goes away. first
            // { !it } returns at once when no refresh is running. Otherwise it suspends until
            // isRefreshing turns false; for example, the values true, true, false select on the
            // third.
            viewLifecycleOwner.lifecycleScope.launch {
                // The headline is selected on the board once the refresh has finished.
                hotMapViewModel.isRefreshing.first { !it }
                hotMapViewModel.board?.selectCurrentDisplay(locationName)
            }
        }

    private var treeTapCount = 1

    /**
     * Holds the collector started by markLoaded. It is cancelled before each relaunch, so repeated
     * loads do not leave two collectors rendering; markUnloaded leaves it running.
     */
    private var barcodeJob: Job? = null

    private val treeWords: Array<String> by lazy { resources.getStringArray(R.array.array_of_tree_words) }

    /**
     * On RESULT_OK from the garden, the host MainActivity switches to the Invoice tab. Any other
     * result, or a host that is not a MainActivity, changes nothing.
     */
    private val gardenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val activity = hostActivity
                if (activity != null) {
                    (activity as? MainActivity)?.switchTab(IMTab.Invoice)
                }
            }
        }

    /**
     * sharedViewModel scopes this to the host activity, so the invoice count, notification status
     * and refresh are shared with every other user of MainViewModel in that activity.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val intentFactory: IntentFactory by inject()

    private val timerHelper: SessionController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fragment recreated from saved state calls refreshContent here; a first creation
        // leaves that to onResume and onHiddenChanged.
        if (savedInstanceState != null) {
            refreshContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below needs the host activity; without one, neither the brightness setup, the
        // widget sync nor the wait for data runs.
        if (hostActivity != null) {
            // Recorded before applyBrightness, so the saved brightness precedes the change it makes.
            ScreenBrightness.saveBrightness(hostActivity)
            applyBrightness()
            // syncWidget also renders the barcode, so the image is first filled from whatever
            // barcode data exists at this point.
            syncWidget()
            viewLifecycleOwner.lifecycleScope.launch {
                // A host that is not a MainActivity ends the coroutine without a second render.
                val mainActivity = hostActivity as? MainActivity ?: return@launch
                // While the activity's data is still loading, the barcode is rendered again once
                // awaitDataLoaded returns, replacing the first render from syncWidget. When the
                // data is already loaded, that first render stands.
                if (!mainActivity.isDataLoaded) {
                    launch {
                        mainActivity.awaitDataLoaded()
                        renderBarcode()
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // First nearby-items refresh, using the view model's default cache policy. Later refreshes
        // come from the composition's RESUMED and location effects and from hotMapLauncher.
        hotMapViewModel.tryRefreshNearbyHotItems()
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false for a fragment hidden by tab switching, so a hidden tab neither logs
        // a screen view nor refreshes when the activity resumes.
        if (isVisible) {
            AnalyticsHelper.logScreenView(hostActivity, "手機載具頁面")
            refreshContent()
        }
    }

    override fun markLoaded() {
        super.markLoaded()
        // markLoaded can run several times, so the previous collector is cancelled first.
        barcodeJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so the collector outlives a
        // destroyed view until the fragment is destroyed or markLoaded runs again.
        // distinctUntilChangedBy compares only the barcode text, so changes to other barcodeInfo
        // fields do not trigger a re-render.
        barcodeJob = lifecycleScope.launch {
            barcodeModel.barcodeInfoFlow
                .distinctUntilChangedBy { it.barcode }
                .collect { renderBarcode() }
        }
        // Applies the saved brightness choice each time the tab is entered; markUnloaded() undoes it.
        restoreBrightness()
        // MainViewModel is also refreshed on every RESUMED inside the composition; this call
        // covers entering the tab without a resume.
        mainViewModel.refresh()
    }

    override fun markUnloaded() {
        super.markUnloaded()
        // When the toggle is off, restoreBrightness in markLoaded has already put the brightness
        // back, so only the on case needs undoing.
        if (screenState.isBrightnessOn) {
            ScreenBrightness.restoreBrightness(hostActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The whole view is a ComposeView; no XML layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes shown while resumed. Becoming hidden, or a
        // change while paused, does nothing here.
        if (isVisible && isResumed) {
            refreshContent()
        }
    }

    fun refreshContent() {}

    /**
     * Renders the barcode, then broadcasts ACTION_APPWIDGET_UPDATE carrying the ids of every
     * placed MyWidgetProvider widget; with no widget placed, the id array is empty. It ends by
     * showing the stored sync time and fetching news.
     */
    fun syncWidget() {
        renderBarcode()
        val ids = AppWidgetManager.getInstance(hostActivity)
            .getAppWidgetIds(android.content.ComponentName(hostActivity, MyWidgetProvider::class.java))
        val update = Intent(hostActivity, MyWidgetProvider::class.java)
        update.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        hostActivity.sendBroadcast(update)

        // A missing preference gives 0L, which showLastSyncTime ignores as never synced; a stored
        // value is written back unchanged.
        showLastSyncTime(AppUtils.getLongPref(hostActivity, "last_sync_time", 0L))
        fetchNews()
    }

    /**
     * Opens the system details page for this package, where a denied location permission can be
     * granted by hand. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back stack
     * and the recents list once the user leaves it.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + requireContext().packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Applies the saved brightness choice by delegating to restoreBrightness; onViewCreated calls
     * it right after the current brightness is saved.
     */
    fun applyBrightness() {
        restoreBrightness()
    }

    /**
     * Tries three routes in order. First, a link accepted by URLUtil.isValidUrl is opened by an
     * external app. If that start fails, or the link is not valid, a link the deep link handler
     * rejects opens in an InnerWebFragment dialog. Anything else goes to the deep link handler.
     * For example, a custom-scheme link fails isValidUrl and, if the handler accepts it, reaches
     * handleDeepLink.
     */
    private fun onNewsClick(adContent: AdContent) {
        AnalysisLogHelper.logEvent("barcode_announcement_click")
        try {
            if (URLUtil.isValidUrl(adContent.url)) {
                val url = adContent.url
                runCatching {
                    // runCatching absorbs the start failure here, so a link no app can open falls
                    // through to the next route instead of reaching the outer catch.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onSuccess { return }
            }
            if (!deepLinkHandler.canHandleDeepLink(adContent.url)) {
                val dialog: DialogFragment = InnerWebFragment(adContent.url)
                dialog.show((hostActivity as FragmentActivity).supportFragmentManager, null)
                return
            }
            deepLinkHandler.handleDeepLink(adContent.url)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        } finally {
            // The finally block runs even after the early returns, so the news content is recorded
            // as read whichever route was taken, including when opening failed.
            AppUtils.saveString(hostActivity, "key_news_content_read", adContent.content)
        }
    }

    private fun onAutoCheckPrizeClick() {
        ErrorReporter.getInstance().log("點擊-自動對獎按鈕")
        // The prize check is run for the period from DateUtils.currentPeriod on the host, which
        // must be a MainActivity.
        val period = DateUtils.currentPeriod()
        val mainActivity = hostActivity as MainActivity
        mainActivity.showPrizeCheck(requireContext(), period, false)
    }

    private fun openCarrierInfo() {
        startActivity(intentFactory.createCarrierInfoIntent())
    }

    private fun showWhyScanDialog() {
        DialogHelper.showCustomLayoutDialog(hostActivity, R.layout.dialog_why_scan_intro) { }
    }

    private fun scanBarcodeClick() {
        AnalysisLogHelper.logEvent("BC_Scan_clicked")
        startActivity(intentFactory.createScanIntent("BC"))
    }

    /**
     * Tapping the image copies the same text as the copy button; only the logged button value
     * differs.
     */
    private fun copyBarcodeImage() {
        AnalysisLogHelper.logEventWithParam(
            "barcode_copy",
            "button",
            "barcode_picture"
        )
        renderBarcode()
        // The blank check reads barcodeModel's barcode, while copyBarcodeNumber copies
        // CarrierSingleton's barcode. A blank model barcode skips both the copy and its toast.
        if (!barcodeModel.barcodeInfo.barcode.isBlank()) {
            copyBarcodeNumber()
        }
    }

    private fun changeBarcodeStyle() {
        AnalysisLogHelper.logEvent("barcode_change_style_click")
        barcodeShapeLauncher.launch(
            SetBarcodeShapeActivity.createIntent(requireContext())
        )
    }

    /**
     * The preference is written first, so restoreBrightness on the next tab entry follows this
     * choice. Turning it on sets the window to full brightness (1.0f); turning it off calls
     * ScreenBrightness.restoreBrightness.
     */
    private fun setBrightness(isChecked: Boolean) {
        AppUtils.saveBoolean(hostActivity, "barcode_brightness", isChecked)
        if (isChecked) {
            ScreenBrightness.setBrightness(hostActivity, 1.0f)
        } else {
            ScreenBrightness.restoreBrightness(hostActivity)
        }
    }

    /**
     * Both the tree and its text end up here. Each tap bumps treeTapCount, resets the
     * SessionController, vibrates for 20 ms and plays a random sound from treeSoundPlayer.
     */
    private fun onTreeTap() {
        treeTapCount++
        timerHelper.reset()
        vibrator.vibrate(20L)
        treeSoundPlayer.playRandom()
    }

    /**
     * Same as copyBarcodeImage apart from the logged button value.
     */
    private fun copyBarcodeText() {
        AnalysisLogHelper.logEventWithParam(
            "barcode_copy",
            "button",
            "barcode_text"
        )
        renderBarcode()
        if (!barcodeModel.barcodeInfo.barcode.isBlank()) {
            copyBarcodeNumber()
        }
    }

    /**
     * Opens the draw lot page in a Custom Tab. The URL is built by plain string concatenation from
     * the fixed host, the draw_lot_path string resource and a query carrying agent, os and the
     * access token from CarrierSingleton.
     */
    private fun openDrawLot() {
        CustomTabsIntent.Builder().build()
            .launchUrl(
                requireContext(),
                Uri.parse(
                    "https://www.app-host.example" + getString(R.string.draw_lot_path) +
                        "?agent=ebarcode&os=android&access_token=" + CarrierSingleton.getInstance().token
                )
            )
    }

    /**
     * Views are reported only while the tab is loaded.
     */
    private fun onGiftCardContentShown(card: GiftCard, content: GiftCardContent) {
        if (loaded) {
            giftCardViewModel.onGiftCardContentViewed(card, content, barcodeModel.barcodeInfo.barcode)
        }
    }

    private fun openHomeCoupon(card: GiftCard, content: GiftCardContent) {
        AnalysisLogHelper.logEvent("home_coupon_banner")
        // The click is reported before any navigation, so it is counted even when no route manages
        // to open the link.
        giftCardViewModel.onGiftCardContentClicked(card, content, barcodeModel.barcodeInfo.barcode)
        // Example: a link ending "?_t=_top" becomes "?_t=_top&agent=ebarcode&os=android". Only the
        // web fallback receives these added parameters; the deep link check below uses the raw
        // link.
        val contentLinkUri = content.link.toUri().buildUpon()
            .appendQueryParameter("agent", "ebarcode")
            .appendQueryParameter("os", "android")
            .build()
        // "_t=_top" asks for the link to be opened outside the app
        runCatching {
            // Uri.getQueryParameterNames throws for opaque URIs such as "mailto:x". runCatching
            // turns that into skipping the external route, so such a link goes on to the deep link
            // check and the web page.
            contentLinkUri.queryParameterNames.associateWith { contentLinkUri.getQueryParameter(it) }
        }.onSuccess { queryParams ->
            if (queryParams["_t"] == "_top") {
                // If no app can take the link, the failure is absorbed and the routes below are
                // tried.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, contentLinkUri))
                }.onSuccess { return }
            }
        }
        if (deepLinkHandler.canHandleDeepLink(content.link)) {
            deepLinkHandler.handleDeepLink(content.link)
            return
        }
        // The fallback opens MoneyWebActivity with the parameter-added link, sets
        // KEY_WEB_USE_WEBPAGE_TITLE to true and passes a fixed title extra.
        val intent = Intent(requireContext(), MoneyWebActivity::class.java)
        card.campaignContext.campaign.joinToString()
        intent.putExtra("KEY_WEB_TITLE", "優惠券內容")
        intent.putExtra("KEY_WEB_URL", contentLinkUri.toString())
        intent.putExtra("KEY_WEB_USE_WEBPAGE_TITLE", true)
        startActivity(intent)
    }

    private fun useGiftCardMission(mission: GiftCardMission, content: GiftCardMissionContent) {
        // Mission content follows the same rule as gift card content: a view is reported only
        // while the tab is loaded, tagged with the current barcode.
        if (loaded) {
            giftCardViewModel.onMissionContentViewed(mission, content, barcodeModel.barcodeInfo.barcode)
        }
    }

    private fun onGiftCardMissionContentClick(giftCardMission: GiftCardMission, content: GiftCardMissionContent) {
        val context = requireContext()
        // The permission sheet appears only when location is not granted and the view model still
        // wants the hint; otherwise the mission opens at once. Continuing and every permission
        // result both open the mission, so a denial never blocks it. The cancel callback only
        // increments the hint count.
        if (!context.isFragmentLocationGranted() && hotMapViewModel.shouldShowPermissionHint) {
            requestLocationPermissionFromBottomSheet(
                isFromInvoiceBonus = true,
                onSubsequentDeniedClick = { hotMapViewModel.incrementPermissionHintCount() },
                onContinueClick = { openGiftCardMission(giftCardMission, content) },
                onPermissionResult = { openGiftCardMission(giftCardMission, content) },
            )
        } else {
            openGiftCardMission(giftCardMission, content)
        }
    }

    /**
     * Handles the link like openHomeCoupon but without the deep link step. An "_t=_top" link opens
     * externally; anything else opens in the web view from intentFactory, with agent and os added.
     */
    private fun openGiftCardMission(mission: GiftCardMission, content: GiftCardMissionContent) {
        AnalysisLogHelper.logEvent("BC_InvoiceBonus_clicked")
        giftCardViewModel.onMissionContentClicked(mission, content, barcodeModel.barcodeInfo.barcode)
        val contentLinkUri = content.link.toUri().buildUpon()
            .appendQueryParameter("agent", "ebarcode")
            .appendQueryParameter("os", "android")
            .build()
        runCatching {
            contentLinkUri.queryParameterNames.associateWith { contentLinkUri.getQueryParameter(it) }
        }.onSuccess { queryParams ->
            if (queryParams["_t"] == "_top") {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, contentLinkUri))
                }.onSuccess { return }
            }
        }
        startActivity(intentFactory.createWebViewIntent("", true, contentLinkUri.toString()))
    }

    /**
     * The click is logged before the null check, so a tap with no wallet is still counted. The
     * wallet link gains agent and the current barcode instead of os. For example, a link with no
     * query ends up with "?agent=ebarcode&barcode=" followed by the URL-encoded barcode.
     */
    private fun openCouponIcon(wallet: GiftCardWallet?) {
        AnalysisLogHelper.logEvent("home_coupon_icon")
        if (wallet == null) return
        val wallLinkUri = wallet.link.toUri().buildUpon()
            .appendQueryParameter("agent", "ebarcode")
            .appendQueryParameter("barcode", barcodeModel.barcodeInfo.barcode)
            .build()
        runCatching {
            wallLinkUri.queryParameterNames.associateWith { wallLinkUri.getQueryParameter(it) }
        }.onSuccess { queryParams ->
            if (queryParams["_t"] == "_top") {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, wallLinkUri))
                }.onSuccess { return }
            }
        }
        startActivity(intentFactory.createWebViewIntent("", true, wallLinkUri.toString()))
    }

    /**
     * Three cases. With permission granted, the map opens at once. Without it, a see-more tap
     * (null item) asks through the bottom sheet request stored in screenState, and a tap on an
     * item asks through a dialog carrying the item's name. In both asking paths a grant opens the
     * map and a denial opens the app settings page.
     */
    private fun onGoToHotMapClick(hotItem: HotItem?) {
        // The hot category name is read only when this runs, which may be after a permission
        // prompt has finished.
        fun goToHotMap() {
            AnalysisLogHelper.logEventWithParam("Map_Page_entered", "from", "BC_MapHotList")
            val locationName = screenState.hotCategory?.value
            val intent = HotMapActivity.buildIntent(requireContext(), locationName, hotItem)
            hotMapLauncher.launch(intent)
        }

        val context = requireContext()
        if (context.isFragmentLocationGranted()) {
            goToHotMap()
        } else if (hotItem == null) {
            requestLocationPermissionFromBottomSheet(
                isFromInvoiceBonus = false,
                onContinueClick = {},
                onPermissionResult = { isGranted ->
                    if (isGranted) {
                        goToHotMap()
                    } else {
                        openAppSettings()
                    }
                },
            )
        } else {
            requestLocationPermissionFromHotItemDialog(hotItem, {}) { isGranted ->
                if (isGranted) {
                    goToHotMap()
                } else {
                    openAppSettings()
                }
            }
        }
    }

    private fun onTreeClick() {
        AnalysisLogHelper.logEvent("barcode_tree_click")
        onTreeTap()
    }

    private fun openGarden() {
        AnalysisLogHelper.logEvent("barcode_garden_enter")
        gardenLauncher.launch(intentFactory.createGardenIntent())
    }

    /**
     * Renders the current barcode as a 976 by 208 pixel Code 39 bitmap, coloured with the chosen
     * shape's colour resource. A shapeTypeCode that matches no BarcodeShapeType falls back to
     * DEFAULT.
     */
    private fun renderBarcode() {
        val code = barcodeModel.barcodeInfo.barcode
        val shapeType =
            BarcodeShapeType.values().find { it.typeCode == barcodeModel.shapeTypeCode } ?: BarcodeShapeType.DEFAULT
        // Any exception from the renderer leaves the drawable null, but the number and shape type
        // are still written below.
        val bitmap = runCatching {
            BarcodeUtils.renderBarcode(
                code,
                BarcodeFormat.CODE_39,
                976,
                208,
                ContextCompat.getColor(requireContext(), shapeType.colorRes)
            )
        }.getOrNull()

        screenState.barcodeNumber = code
        screenState.barcodeDrawable = bitmap?.let { BitmapDrawable(resources, it) }
        screenState.barcodeShapeType = shapeType
    }

    private fun requestLocationPermissionFromBottomSheet(
        isFromInvoiceBonus: Boolean,
        onSubsequentDeniedClick: () -> Unit = {},
        onContinueClick: () -> Unit,
        onDismiss: () -> Unit = {},
        onPermissionResult: (Boolean) -> Unit,
    ) {
        // The request is handed to the screen by storing it in screenState. Its cancel callback
        // carries onSubsequentDeniedClick, its click carries onContinueClick, its hide carries
        // onDismiss and its result carries onPermissionResult.
        screenState.locationPermissionRequest =
            HotMapLocationPermissionRequest(
                isFromBanner = isFromInvoiceBonus,
                onPermissionRequestCancelled = onSubsequentDeniedClick,
                onPermissionRequestClick = { onContinueClick() },
                onBottomSheetHide = onDismiss,
                onPermissionRequestClickResult = { isGranted -> onPermissionResult(isGranted) },
            )
        // The view event names its source: "InvoiceBonus" when isFromInvoiceBonus is true,
        // otherwise "Map".
        AnalysisLogHelper.logEventWithParam("BC_GPScheckPP_viewed", "from", if (isFromInvoiceBonus) "InvoiceBonus" else "Map")
    }

    fun requestLocationPermissionFromHotItemDialog(
        hotItem: HotItem,
        onContinueClick: () -> Unit,
        onPermissionResult: (Boolean) -> Unit,
    ) {
        // With no activity attached, nothing is shown or logged. The dialog's cancel runs
        // onContinueClick, and its grant result goes straight to onPermissionResult.
        activity?.supportFragmentManager?.let { manager ->
            HotItemLocationPermissionDialogFragment().apply {
                this.hotItem = HotItemLocationPermissionRequest(
                    itemName = hotItem.name,
                    onPermissionRequestCancelled = { onContinueClick() },
                    onPermissionResult = { isGranted -> onPermissionResult(isGranted) },
                )
            }.show(manager, "HotItemLocationPermissionDialogFragment")
            AnalysisLogHelper.logEvent("BC_MapGPSaskPP_viewed")
        }
    }

    private fun setNews(content: AdContent) {
        screenState.adContent = content
    }

    fun restoreBrightness() {
        // Keeps screenState.isBrightnessOn in step with the stored choice, which defaults to off.
        // On sets full brightness; off calls ScreenBrightness.restoreBrightness.
        val isOn = AppUtils.getBooleanSet(hostActivity, "barcode_brightness", false)
        if (isOn) {
            ScreenBrightness.setBrightness(hostActivity, 1.0f)
            screenState.isBrightnessOn = true
        } else {
            ScreenBrightness.restoreBrightness(hostActivity)
            screenState.isBrightnessOn = false
        }
    }

    fun showLastSyncTime(lastSyncMillSec: Long) {
        // 0 means no sync has been recorded, so nothing is saved and lastSyncText is left as it
        // was.
        if (lastSyncMillSec == 0L) return
        AppUtils.saveLong(hostActivity, "last_sync_time", lastSyncMillSec)
        val timestamp = Timestamp(lastSyncMillSec)
        // SimpleDateFormat uses the default locale and time zone. The pattern yields 19
        // characters: the date and a space at indexes 0 until 11, the hour at 11 until 13 and
        // ":mm:ss" at 13 until 19. The substrings below rely on these positions.
        val df: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        var lastSyncTimeStr = ""
        try {
            val fullDate = df.format(timestamp)
            lastSyncTimeStr = fullDate
            // Turn the 24-hour clock into a 12-hour clock with an AM/PM marker
            val hourStr = fullDate.substring(11, 13)
            val hour = hourStr.toInt()
            // Worked examples: hour 15 gives date, 下午, padTwoDigits(3) and ":mm:ss". Hour 12 keeps
            // "12" after 下午. Hour 0 becomes 上午12. Hours 1 to 11 keep the two-digit form, such as
            // "09".
            lastSyncTimeStr = if (hour >= 12) {
                if (hour == 12) {
                    "${fullDate.substring(0, 11)}下午${fullDate.substring(11, 19)}"
                } else {
                    "${fullDate.substring(0, 11)}下午${DateUtils.padTwoDigits(hour - 12)}${fullDate.substring(13, 19)}"
                }
            } else if (hour == 0) {
                "${fullDate.substring(0, 11)}上午12${fullDate.substring(13, 19)}"
            } else {
                "${fullDate.substring(0, 11)}上午$hourStr${fullDate.substring(13, 19)}"
            }
        } catch (e: Exception) {
            // On a failure the text keeps whatever lastSyncTimeStr held, either the unconverted
            // 24-hour string or an empty string, and finally still builds the sync line from it.
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        } finally {
            lastSyncText = getString(R.string.last_successful_sync, lastSyncTimeStr)
        }
    }

    fun showSyncFailed() {
        // Replaces any last-sync line with the failure string resource.
        lastSyncText = getString(R.string.sync_failed)
    }

    fun copyBarcodeNumber() {
        // Returns early when AppUtils.isFastDoubleClick reports a rapid repeat tap, so a quick
        // double tap does not copy and toast twice.
        if (AppUtils.isFastDoubleClick()) return

        val clipboard = hostActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds CarrierSingleton's barcode, labelled "Copied Text".
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", CarrierSingleton.getInstance().barcode))

        AppUtils.showShortToast(hostActivity, "已複製手機條碼至剪貼簿")
        AnalyticsHelper.logEvent(hostActivity, "複製手機條碼至剪貼簿")
    }

    fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // effects, the polling loop and the tab listener end with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IMTheme {
                    ScreenContent()
                }
            }
        }
    }

    /**
     * Requests the news feed and uses only the first entry of its "contents" array. A failed
     * request, a null body, an empty array or a parse error leaves the current banner unchanged.
     */
    fun fetchNews() {
        ApiService.fetchEbarcodeNews(requireContext(), object : ServerUtils.CallbackProvider {
            override val callback: okhttp3.Callback = toCallback(this)

            override fun onComplete(isSuccess: Boolean, httpCode: Int, jsonObject: JSONObject?, e: Throwable?) {
                if (isSuccess && jsonObject != null) {
                    try {
                        jsonObject.toString()
                        val contents = jsonObject.getJSONArray("contents")
                        if (contents.length() < 1) return
                        val content = contents.getJSONObject(0)
                        val title = content.optString("title", "")
                        val link = content.optString("link", "")
                        content.optString("img", "")
                        content.optString("pubDate", "")
                        AppUtils.getStringPref(hostActivity, "key_news_content_read", "")
                        // The whole JSON entry is kept as the content string, which onNewsClick
                        // later saves as the read marker.
                        val adContent = AdContent(title, link, content.toString())
                        // setNews is posted to the main looper, so screenState is written on the
                        // main thread whichever thread onComplete runs on.
                        Handler(Looper.getMainLooper()).post { setNews(adContent) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorReporter.getInstance().log(e.toString())
                    }
                }
            }
        })
    }

    /**
     * Collects the view models' flows as Compose state, copies them into screenState through keyed
     * effects, runs the RESUMED-bound refreshes, builds the delegate and renders the screen with
     * analytics provided.
     */
    @Composable
    private fun ScreenContent() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val lifecycleOwner = LocalLifecycleOwner.current
        val uiState by giftCardViewModel.stateFlow.collectAsState()
        val isGiftCardLoading by produceDelayedLoading(uiState.isLoading, 0.5.seconds, "BarcodeFragment")
        val carrierInvoiceCount by mainViewModel.carrierInvoiceCount.collectAsState()
        val notificationStatus by mainViewModel.notificationStatus.collectAsState()
        val isVerifyCodeExpired by mainViewModel.isVerifyCodeExpired.collectAsState()
        val locationState by hotMapViewModel.locationState.collectAsState()
        val isRefreshingLocationOrData by hotMapViewModel.isRefreshing.collectAsState()

        LaunchedEffect(notificationStatus) {
            // The unread flag is set when either the system or the personal unread count is
            // nonzero.
            screenState.hasUnreadNotification =
                notificationStatus.systemUnreadMessageCount != 0 || notificationStatus.personalUnreadMessageCount != 0
        }
        LaunchedEffect(isVerifyCodeExpired) {
            screenState.isVerifyCodeExpired = isVerifyCodeExpired
        }
        LaunchedEffect(uiState) {
            // Only the Wallet state supplies a wallet and only the Mission state a mission; every
            // other state clears both. Switching states therefore empties the lists of the state
            // left behind: going from Wallet to Mission nulls giftCardWallet and empties
            // homeGiftCards.
            val (wallet, mission) = when (val state = uiState) {
                is GiftCardViewModel.UiState.Loaded.Wallet -> state.wallet to null
                is GiftCardViewModel.UiState.Loaded.Mission -> null to state.mission
                is GiftCardViewModel.UiState.Loaded.Board,
                GiftCardViewModel.UiState.Initial,
                GiftCardViewModel.UiState.Error -> null to null
            }
            // rewardBoard is non-null only in the Loaded.Board state.
            val board = (uiState as? GiftCardViewModel.UiState.Loaded.Board)?.board
            screenState.apply {
                giftCardWallet = wallet
                isGiftCardWalletEnabled = wallet?.isEnabled ?: false
                // Content whose locationResult is anything other than Matched(Home) is left out.
                // Mission contents are split the same way into Home and HomeAd.
                homeGiftCards = wallet?.giftCards
                    ?.filter { it.locationResult == ActionOrRawValue.Matched(GiftCard.Location.Home) }
                    ?: emptyList()
                giftCardMission = mission
                homeMissionContents = mission?.giftCards
                    ?.filter { it.locationResult == ActionOrRawValue.Matched(GiftCardMissionContent.Location.Home) }
                    ?: emptyList()
                homeAdMissionContents = mission?.giftCards
                    ?.filter { it.locationResult == ActionOrRawValue.Matched(GiftCardMissionContent.Location.HomeAd) }
                    ?: emptyList()
                rewardBoard = board
            }
        }
        LaunchedEffect(isGiftCardLoading) {
            screenState.apply {
                this.isGiftCardLoading = isGiftCardLoading
                // isGiftCardInitialized becomes true on the first run and is not set back to false
                // anywhere in this class.
                isGiftCardInitialized = true
            }
        }
        // Keyed on the board, so each new board logs one in-progress event when it has an
        // in-progress item, one pending event per pending item and one title event.
        LaunchedEffect(lifecycleOwner, screenState.rewardBoard) {
            val board = screenState.rewardBoard ?: return@LaunchedEffect
            board.inProgressItem?.let { goods ->
                AnalysisLogHelper.logEventWithParams(
                    "BC_Goods_reached",
                    mapOf("campaign_id" to goods.campaignId.toString(), "status" to "in_progress")
                )
            }
            board.pendingList.map { it.campaignId }.forEach { campaignId ->
                AnalysisLogHelper.logEventWithParams(
                    "BC_Goods_reached",
                    mapOf("campaign_id" to campaignId.toString(), "status" to "pending")
                )
            }
            AnalysisLogHelper.logEventWithParams("BC_BeeBonus_reached", mapOf("title" to board.getTitle()))
        }
        // The tree's words and drawable follow the invoice count: the count gives the level, the
        // level the drawable.
        LaunchedEffect(carrierInvoiceCount) {
            screenState.carrierInvoiceCount = carrierInvoiceCount
            screenState.subtitle = TreeLevelHelper.getTreeSubtitle(context, carrierInvoiceCount)
            screenState.headerIconRes = TreeLevelHelper.getTreeDrawable(TreeLevelHelper.getTreeLevel(carrierInvoiceCount))
        }
        // Restarts when isHotMapNoData changes. Each time the screen reaches RESUMED the
        // permission flag is read again, which catches a grant made in settings.
        LaunchedEffect(lifecycleOwner, screenState.isHotMapNoData) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                screenState.hasLocationPermission = context.isFragmentLocationGranted()
            }
        }
        // Poll the location permission, it may change while the screen is shown
        LaunchedEffect(true) {
            // Runs every 3 seconds for as long as the composition lives; the effect's coroutine is
            // cancelled when the composition leaves, which ends the loop.
            while (true) {
                screenState.hasLocationPermission = context.isFragmentLocationGranted()
                delay(3000L)
            }
        }
        // The board keeps its identity across refreshes; its shown headline and items change.
        LaunchedEffect(hotMapViewModel.board, hotMapViewModel.board?.currentDisplay) {
            screenState.hotBoard = hotMapViewModel.board
            // The second member of currentDisplay holds the shown items; a missing board or
            // display gives an empty list.
            screenState.hotItems = hotMapViewModel.board?.currentDisplay?.second ?: emptyList()
        }
        // Shown items are logged only while RESUMED; distinctUntilChanged stops an unchanged
        // list from being logged again.
        LaunchedEffect(lifecycleOwner) {
            val displayListFlow = snapshotFlow { screenState.hotItems }.distinctUntilChanged()
            launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    displayListFlow.collect { items ->
                        // One event per shown item, each carrying whether any of them has a bonus.
                        val isBonus = items.any { it.hasCylaRio }
                        items.forEach {
                            AnalysisLogHelper.logEventWithParams(
                                "BC_MapGoods_showed",
                                mapOf("bonus" to (if (isBonus) "bonus" else "none"))
                            )
                        }
                    }
                }
            }
            launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    displayListFlow.collect { }
                }
            }
        }
        // Refreshes nearby items whenever the location state changes and again on every return to
        // RESUMED.
        LaunchedEffect(locationState, lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                hotMapViewModel.tryRefreshNearbyHotItems()
            }
        }
        LaunchedEffect(isRefreshingLocationOrData) {
            screenState.isRefreshingLocationOrData = isRefreshingLocationOrData
        }
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Gift cards are fetched again on every return to RESUMED, for example after
                // coming back from a coupon page.
                giftCardViewModel.fetchGiftCards(requireContext(), false)
            }
        }
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.refresh()
            }
        }

        // Maps each screen event to a handler in this fragment. The bell action opens
        // intentFactory's camera intent. The bulb action flips isBrightnessOn first, so
        // setBrightness saves and applies the new value.
        val delegate = BarcodeScreenDelegate(
            onAutoDrawClick = ::onAutoCheckPrizeClick,
            onAppBarInfoClick = ::openCarrierInfo,
            onAppBarBellClick = { startActivity(intentFactory.createCameraIntent()) },
            onAppBarScanClick = ::scanBarcodeClick,
            onTreeClick = ::onTreeClick,
            onTreeTextClick = ::onTreeTap,
            onAdContentClick = ::onNewsClick,
            onBulbClick = {
                screenState.isBrightnessOn = !screenState.isBrightnessOn
                setBrightness(screenState.isBrightnessOn)
            },
            onBarcodeImageClick = ::copyBarcodeImage,
            onBarcodeStyleClick = ::changeBarcodeStyle,
            onCopyBarcodeClick = { copyBarcodeText() },
            onVerifyCodeUpdateRequest = { logValue -> startActivity(intentFactory.createLogEventIntent(logValue)) },
            onLoginRequest = {
                analytics.track(AnalyticsEvent("BC_BarcodeRegister_clicked"))
                startActivity(intentFactory.createCarrierRegisterIntent(true, "barcode"))
            },
            onHotItemClick = { hotItem ->
                AnalysisLogHelper.logEvent(if (hotItem != null) "BC_MapGoods_clicked" else "BC_MapSeeMoreBtn_clicked")
                if (hotItem == null && screenState.isHotMapNoData) {
                    // A null item is the see-more entry. When the map has no data, that entry
                    // shows HotMapNoDataDialog instead of opening the map.
                    val dialog = HotMapNoDataDialog().apply {
                        dismissCallback = { }
                    }
                    dialog.show(childFragmentManager, "HotMapNoDataDialog")
                } else {
                    onGoToHotMapClick(hotItem)
                }
            },
            onRefreshClick = {
                if ((hotMapViewModel.locationState.value != null) && screenState.hotItems.size >= 3) {
                    // Reload needs a known location and at least 3 shown items. With 2 items, or
                    // with no location, the retry path asks for the current location again as a
                    // manual event.
                    AnalysisLogHelper.logEvent("BC_MapReloadBtn_clicked")
                    hotMapViewModel.tryRefreshNearbyHotItems()
                } else {
                    AnalysisLogHelper.logEvent("BC_MapRetryBtn_clicked")
                    hotMapViewModel.tryFetchCurrentLocation(HotMapEventSource.FromManual)
                }
            },
            onSeeMoreClick = {
                if (screenState.hotItems.isEmpty() && screenState.isHotMapNoData) {
                    // See more opens the no-data dialog only when no items are shown and the map
                    // reports no data; otherwise it goes to the map without a selected item.
                    val dialog = HotMapNoDataDialog().apply {
                        dismissCallback = { }
                    }
                    dialog.show(childFragmentManager, "HotMapNoDataDialog")
                } else {
                    onGoToHotMapClick(null)
                }
            },
            onTreeGardenClick = ::openGarden,
            onDrawLuckClick = ::openDrawLot,
            onGiftCardWalletClick = ::openCouponIcon,
            onGiftCardContentClick = ::openHomeCoupon,
            onGiftCardContentRotated = ::onGiftCardContentShown,
            onGiftCardMissionContentClick = ::onGiftCardMissionContentClick,
            onGiftCardMissionContentRotated = ::useGiftCardMission,
            onTaskAreaBannerClick = { startActivity(intentFactory.createCarrierManageIntent()) },
            onCylaRioBoardLocationHintClick = {
                AnalysisLogHelper.logEvent("BC_GPSbtn_clicked")
                requestLocationPermissionFromBottomSheet(
                    true,
                    {},
                    {},
                    {},
                    { isGranted ->
                        if (!isGranted) {
                            // The hint sheet reacts only to a denial, by opening the app settings.
                            // A grant is picked up by the permission polling effects.
                            openAppSettings()
                        }
                    },
                )
            },
            onCylaRioBoardSeeMoreClick = { action ->
                AnalysisLogHelper.logEvent("BC_MoreBonus_clicked")
                startActivity(intentFactory.createWebViewIntent("", true, action.linkUrl))
            },
            onCylaRioDefaultDialogClick = { board ->
                if (board != null) {
                    // A null board ignores the tap. Otherwise the main entry link goes to the deep
                    // link handler when it can handle it, and to the web view when it cannot.
                    AnalysisLogHelper.logEventWithParams("BC_BeeBonus_clicked", mapOf("title" to board.getTitle()))
                    val deepLink = board.mainEntryUrl.linkUrl
                    if (deepLinkHandler.canHandleDeepLink(deepLink)) {
                        deepLinkHandler.handleDeepLink(deepLink)
                    } else {
                        startActivity(intentFactory.createWebViewIntent("", true, board.mainEntryUrl.linkUrl))
                    }
                }
            },
            onCylaRioInProgressItemClick = { goods ->
                AnalysisLogHelper.logEventWithParams(
                    "BC_Goods_clicked",
                    mapOf("campaign_id" to goods.campaignId.toString(), "status" to "in_progress")
                )
                startActivity(intentFactory.createWebViewIntent("", true, goods.itemLinkUrl))
            },
            onCylaRioPendingItemClick = { goods ->
                AnalysisLogHelper.logEventWithParams(
                    "BC_Goods_clicked",
                    mapOf("campaign_id" to goods.campaignId.toString(), "status" to "pending")
                )
                startActivity(intentFactory.createWebViewIntent("", true, goods.itemLinkUrl))
            },
            onCylaRioErrorRetryClick = { giftCardViewModel.fetchGiftCards(context, false) },
        )

        DisposableEffect(Unit) {
            // A host that is not a MainActivity registers nothing and returns an empty disposal.
            val mainActivity = activity as? MainActivity
                ?: return@DisposableEffect onDispose { }
            val listener = object : IMBottomNavigationBarView.TabListener {
                override fun onTabSelected(view: IMBottomNavigationBarView, tab: IMTab) {
                    // Selecting the Home tab re-renders the barcode, so the number and shape
                    // stored at that moment are shown on return.
                    if (tab == IMTab.Home) scope.launch { renderBarcode() }
                }
            }
            mainActivity.binding.composeTabLayout.addTabListener(listener)
            // Removing the listener on disposal stops the tab layout from holding this fragment
            // after its view is gone.
            onDispose {
                mainActivity.binding.composeTabLayout.removeTabListener(listener)
            }
        }

        // Provides the analytics tracker as LocalAnalyticsHelper to the screen, inside a second
        // IMTheme nested under the one set in createComposeView.
        IMTheme {
            CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                BarcodeScreenWithAppBar(screenState, delegate)
            }
        }
    }
}

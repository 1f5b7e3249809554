/*
 * Hosts the app's bottom-tab screen and coordinates the flows that start from it: tab selection
 * and its analytics, prize checking for an invoice period, barcode-sync feedback,
 * notification-permission prompts, the app lock on return to foreground, and routing of push,
 * app-link and widget extras. onCreate wires the tab listener, observers and the share and
 * check-invoice helpers, then launches the first prize-number load. That load's completion is
 * published through dataLoaded, and its results are handed to BarcodeEventCollector for each later
 * barcode-sync emission. Prize checking runs either through InvoiceCheckHelper and
 * onCompleteListener (checkPrizeWithCategory) or through the view model's matchInvoices in a
 * coroutine (showPrizeCheck); both end in checkInvoiceDialogHelper.presentResults behind the blur
 * overlay. Incoming extras are handled in onResume and onNewIntent, after which the intent is
 * cleared with setIntent(null).
 */
package money.com.invoicemanager.feature.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import money.com.invoicemanager.AppLinkType
import money.com.invoicemanager.Constants
import money.com.invoicemanager.ForegroundTracker
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.AnalysisActivity
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.base.domain.getParcelableFromBundle
import money.com.invoicemanager.base.presentation.MainTabNavigator
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.notifications.createNotificationChannel
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.dialog.IMTwoOptionsDialog
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.feature.main.presentation.IMBottomNavigationBarView
import money.com.invoicemanager.fragment.CarrierPickerBottomSheetFragment
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.fragment.barcode.BarcodeFragment
import money.com.invoicemanager.fragment.barcode.BarcodeViewModel
import money.com.invoicemanager.activity.AddOverseaECommerceActivity
import money.com.invoicemanager.activity.aggregate.AggregateActivityCarrefour
import money.com.invoicemanager.activity.aggregate.AggregateActivityCostco
import money.com.invoicemanager.activity.aggregate.AggregateActivityCreditCard
import money.com.invoicemanager.activity.aggregate.AggregateActivityEasyCard
import money.com.invoicemanager.activity.aggregate.AggregateActivityIcash
import money.com.invoicemanager.activity.aggregate.AggregateActivityIpass
import money.com.invoicemanager.activity.aggregate.AggregateActivityLine
import money.com.invoicemanager.activity.aggregate.AggregateActivityMomo
import money.com.invoicemanager.activity.aggregate.AggregateActivityPChome
import money.com.invoicemanager.activity.aggregate.AggregateActivityPXMarket
import money.com.invoicemanager.activity.aggregate.AggregateActivityShopee
import money.com.invoicemanager.activity.aggregate.AggregateActivityYahooCenter
import money.com.invoicemanager.activity.aggregate.AggregateActivityYahooMall
import money.com.invoicemanager.helper.AdDialog
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.helper.CarrierHelper
import money.com.invoicemanager.helper.CheckInvoiceDialogHelper
import money.com.invoicemanager.helper.CloudPrizeHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.FacebookShareHelper
import money.com.invoicemanager.helper.InvoiceCheckHelper
import money.com.invoicemanager.helper.LockAccess
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.model.toItem
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.forum.ForumActivity
import money.com.invoicemanager.utils.AgentUrlUtils
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.binding.ActivityMainBinding
import app.invoice.CarrierSingleton
import carrier.AppLinkFragment
import app.invoice2.Invoice
import app.prize.InvoiceState
import app.prize.SyncOutcome
import status.AppStatus
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.feature.dialog.ReviewDialog
import money.com.invoicemanager.ui.main.BarcodeSyncResult
import money.com.invoicemanager.utils.ConsumableEvent
import app.prize.PrizeResult
import app.prize.SyncResult
import retrofit2.HttpException

/**
 * Besides being the activity, it takes app-link callbacks as AppLinkFragment.AppLinkHost,
 * foreground and background events from ForegroundTracker (registered in onCreate, removed in
 * onDestroy), and carrier picks from CarrierPickerBottomSheetFragment. Several members are public
 * so fragments and helpers can reach back into it: binding, unlockDialogHelper, shareHelper,
 * checkInvoiceDialogHelper, invoiceFragment, selectTab and showPrizeCheck.
 */
class MainActivity : AppCompatActivity(), AppLinkFragment.AppLinkHost, ForegroundTracker.AppLifecycleListener,
    CarrierPickerBottomSheetFragment.CarrierSelectionListener {

    /**
     * Koin-injected dependencies are resolved lazily, on first access, not when the activity is
     * constructed.
     */
    private val analytics: AnalyticsTracker by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    /**
     * Activity-scoped view model that owns prize loading, invoice matching, the barcode sync flow
     * and the notification or cloud-sync settings read by checkNotificationPermission.
     */
    private val viewModel: MainViewModel by viewModel()
    private val TAG = MainActivity::class.java.simpleName
    private val remoteCarrierListService: RemoteCarrierListService by inject()
    private val sessionController: SessionController by inject()
    private val intentFactory: IntentFactory by inject()
    private val barcodeViewModel: BarcodeViewModel by viewModel()

    /**
     * Lazy, so the navigator is built on first use, which is after binding exists; it receives
     * unlockDialogHelper, which is itself lazy and created at that moment if needed.
     */
    private val tabFragmentAdapter by lazy {
        MainTabNavigator(
            supportFragmentManager,
            R.id.container_fragment,
            unlockDialogHelper
        )
    }

    /**
     * Ad dialog shown from the Mine tab; showAdvertise resets its content before each possible
     * show.
     */
    private val mAdvertiseDialogHelper: AdDialog by lazy { AdDialog(this) }
    /**
     * Drives the lock-code dialog: enabled in onAppBackground, shown in onAppForeground, disabled
     * after a successful unlock.
     */
    val unlockDialogHelper: LockVerifyHelper by lazy { LockVerifyHelper(this) }

    // ViewBinding
    lateinit var binding: ActivityMainBinding

    /**
     * Null until initShareAndDialogs runs in onCreate; its callbacks and onActivityResult
     * dereference it with !!, so they depend on that setup having run.
     */
    var shareHelper: FacebookShareHelper? = null
        private set
    /**
     * Created in initShareAndDialogs; both prize-check paths and the result callback of
     * onCompleteListener use it with !! or ?. after that point.
     */
    var checkInvoiceDialogHelper: CheckInvoiceDialogHelper? = null
        private set

    // --- 狀態變數 ---
    private var afterLogin: Boolean = false
    /**
     * Set in onRestoreInstanceState and read in onNewIntent, where a true value makes the activity
     * finish and restart with the new intent.
     */
    private var restored = false
    /**
     * When true, onAppForeground skips the lock dialog; onResume clears the flag and then calls
     * onAppForeground itself.
     */
    private var unlockPending = false
    /**
     * Main-thread handler for the delayed presentResults in onCompleteListener and the 500 ms
     * delayed start of InvoiceCheckHelper.checkAsync.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Completed once, in onCreate, when loadInvoicePrizes returns, whatever its outcome;
     * isDataLoaded and awaitDataLoaded read it.
     */
    private val dataLoaded = CompletableDeferred<Unit>()

    // 通知權限請求的 Launcher
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Registered as a field initializer, so the launcher exists before the activity is
                // started, as the Activity Result API requires; a notification channel is created
                // only when the user grants the permission.
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.createNotificationChannel(this)
            }
        }
    /**
     * Starts gray and is set to green or red by the syncResults observer in initObserver.
     */
    private var trafficLight = Constants.TRAFFIC_LIGHT.GRAY

    // 對獎完成後，至少等 4.5 秒再顯示結果
    private val onCompleteListener =
        InvoiceCheckHelper.OnCompleteListener { category, totalCount, listInvoiceOnHit, elapsedTime ->
            runOnUiThread {
                // Example: if checking took 3000 ms the results are posted 1500 ms later, so the
                // scanning dialog stays for 4500 ms in total; at 5000 ms they are shown at once
                // inside the same runOnUiThread block.
                if (elapsedTime > 4500L) {
                    checkInvoiceDialogHelper!!.presentResults(listInvoiceOnHit, totalCount)
                } else {
                    // Posted on mainHandler, so the delayed presentation still happens even if
                    // another check has started meanwhile.
                    mainHandler.postDelayed({
                        checkInvoiceDialogHelper!!.presentResults(listInvoiceOnHit, totalCount)
                    }, 4500 - elapsedTime)
                }
            }
            // A CLOUD_RECHECK completion also starts a cloud prize check for the invoice tab's
            // period. If that fragment is null, the step is skipped, but the results
            // above are still presented.
            if (category == InvoiceCheckHelper.OnCompleteCategory.CLOUD_RECHECK) {
                // Called before the fragment lookup, so it runs even when the invoice fragment is
                // null.
                onRecheckFinished()
                // invoiceFragment goes through getOrCreateFragment, so this can create the Invoice
                // tab's fragment as a side effect; null only when the navigator returns something
                // else.
                val fragment = invoiceFragment ?: return@OnCompleteListener
                val period = fragment.invoiceListViewModel.invoicePeriod.periodString
                // Marks the invoice tab's currently shown period, not necessarily the period that
                // was checked, with the value 1.
                CloudPrizeHelper.getInstance().markPrizeChecked(this, period, 1)
            }
        }

    // *******************************************************************
    // Core Lifecycle Methods
    // *******************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance finishes and relaunches with the same intent, yet the rest of
        // onCreate still runs on this instance.
        if (savedInstanceState != null) {
            finish()
            startActivity(intent)
        }

        // The theme must be applied before super.onCreate and before inflation so the layout is
        // themed with AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // 1. ViewBinding initialization
        val mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        // binding is lateinit; anything touching binding, blurScreen or selectTab before this
        // assignment throws.
        binding = mainBinding

        // 2. Set up Bottom Navigation Bar Listener
        binding.composeTabLayout.addTabListener(object : IMBottomNavigationBarView.TabListener {
            // Order per tap: log the click, run tab-specific side effects such as the Mine ad,
            // swap the fragment through the navigator, then hide the keyboard.
            override fun onTabSelected(view: IMBottomNavigationBarView, tab: IMTab) {
                logTabClick(tab)
                handleTabSelected(tab)
                tabFragmentAdapter.selectTab(tab)
                hideKeyboard()
            }
        })
        // 3. Carrier Setup
        CarrierSingleton.getInstance().refresh(this)

        // 4. Screen Width Calculation
        val displayMetrics = DisplayMetrics()
        // The pixel width is stored under PHONE_SCREEN_WIDTH for other screens to read from
        // preferences.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        AppUtils.saveInt(this, "PHONE_SCREEN_WIDTH", displayMetrics.widthPixels)

        // Reads Remote Config synchronously, so it sees whatever values are already active at this
        // point.
        checkAppStatus()

        // 5. Initial State Setup
        afterLogin = intent.getBooleanExtra("afterLogin", true)

        // The new-invoice counter is reset to 0 each time the main screen is created.
        AppUtils.saveInt(this, "total_new_inv", 0)
        // Observers are registered before the tab state is restored, so sync results posted during
        // restoration are not missed.
        initObserver()
        // 6. Initialize Helpers/Dialogs
        initShareAndDialogs()
        // Registration is paired with removeListener in onDestroy so the tracker does not keep
        // this activity.
        ForegroundTracker.getInstance(this).addListener(this)
        // 7. Restore Tab State
        restoreTabState()

        // A missing afterLogin extra counts as true, so a plain launch also goes through this
        // block.
        if (afterLogin) {
            // firstEnter defaults to true, so the carrier list is fetched only on the first entry
            // after install or after the flag is reset.
            val firstEnter = AppUtils.getBooleanSet(this, "firstEnter", true)
            if (firstEnter) {
                // Runs in viewModelScope, so the fetch survives configuration changes and stops
                // when the view model is cleared, not when this activity stops.
                viewModel.viewModelScope.launch {
                    val barcode = CarrierSingleton.getInstance().barcode
                    val verifyCode = CarrierSingleton.getInstance().verifyCode
                    val carrier = RemoteCarrierListService.CarrierRequest("3J0002", barcode, verifyCode, false)
                    val result = remoteCarrierListService.fetchCarrierList(carrier, false)
                    // A failed fetch leaves the stored carrier list unchanged.
                    if (result.isSuccess) {
                        CarrierHelper.saveCarrierList(this@MainActivity, result.list)
                    }
                }
                // The flag is written right after the launch, before the fetch ends, so a failed
                // fetch is not retried on later launches.
                AppUtils.saveBoolean(this, "firstEnter", false)
            }
        }
        // Called on each creation; it returns early when the view model reports sync enabled.
        checkNotificationPermission(this)

        uploadFcmToken()

        // Tied to lifecycleScope, so the load and the collection below are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            val result = viewModel.loadInvoicePrizes()
            // Completed before the outcome is inspected, so awaiters resume on failure too.
            dataLoaded.complete(Unit)
            // Only a successful outcome goes on to observe barcode syncs; any other outcome ends
            // the coroutine here.
            if (result !is SyncOutcome.SuccessSyncOutcome) {
                return@launch
            }
            val cloudPrizeResult = result.syncCloudPrizeResult
            // Takes the value of the map's first entry in iteration order as the normal prize
            // result.
            val normalPrizeResult = result.syncNormalPrizeResult.values.first()
            // collect suspends for as long as lifecycleScope lives; each emission is judged
            // against the two results captured here, not reloaded ones.
            viewModel.barcodeSyncFlow.collect(
                BarcodeEventCollector(
                    cloudPrizeResult,
                    normalPrizeResult,
                    this@MainActivity
                )
            )
        }

    } // End of onCreate

    /**
     * Sends the messaging token together with the carrier token to the backend; the response
     * callback ignores both arguments.
     */
    private fun uploadFcmToken() {
        try {
            // getToken can return null while no token has been issued yet, in which case nothing
            // is registered.
            val token = FirebaseInstanceId.getInstance().getToken()
            val carrierToken = CarrierSingleton.getInstance().getToken()
            if (token != null) {
                ApiService.registerMessagingToken(this, carrierToken, token) { _, _ -> }
            }
        } catch (e: Exception) {
            // Any exception is printed and recorded as a Crashlytics log line, so token
            // registration never stops onCreate.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    // *******************************************************************
    // Initialization Helpers
    // *******************************************************************

    /**
     * Initializes the share helper and check invoice dialog helper.
     */
    private fun initShareAndDialogs() {
        // The period is fixed when the helpers are built; the hadSharedPhoto key in onSuccess uses
        // this value, not the period of the results being shared.
        val period = DateUtils.currentPeriod()
        checkInvoiceDialogHelper = CheckInvoiceDialogHelper(this, period,
            object : CheckInvoiceDialogHelper.PrizeCallback {
                override fun onPrizeResult(prize: Int) {
                    // A non-negative prize picks one of two result-flow tags depending on
                    // isAutomatic; a negative value logs the tag used for closing a scan result.
                    val tag: String = if (prize > -1) {
                        if (checkInvoiceDialogHelper!!.isAutomatic()) {
                            "自動對獎結果流程結束"
                        } else {
                            "重新對獎結果流程結束"
                        }
                    } else {
                        "關閉掃描中獎結果"
                    }
                    AnalyticsHelper.logEvent(this@MainActivity, tag)
                    // The visibility check prevents a fade-out from running on an overlay that is
                    // already hidden.
                    if (blurScreen.visibility == View.VISIBLE) {
                        hideBlurScreen()
                    }
                }
            })

        // The helper's flags track what is being shared: isReady for a plain share, isSharing for
        // a prize-result share, isActive for a scan-result share, and useInvoiceText for whether
        // the shared result was a win.
        shareHelper = FacebookShareHelper(this, object : FacebookCallback<Sharer.Result> {
            override fun onError(error: FacebookException) {
                Toast.makeText(
                    this@MainActivity,
                    "FB分享時發生錯誤:" + error.localizedMessage, Toast.LENGTH_LONG
                ).show()
                AnalyticsHelper.logEvent(this@MainActivity, "FB分享錯誤")
                // On error a prize-result share clears all three of its flags; otherwise only a
                // pending plain share is cleared. A toast and an analytics event are logged in
                // both cases.
                if (shareHelper!!.isSharing) {
                    shareHelper!!.isSharing = false
                    shareHelper!!.useInvoiceText = false
                    shareHelper!!.isActive = false
                } else if (shareHelper!!.isReady) {
                    shareHelper!!.isReady = false
                }
            }

            override fun onSuccess(result: Sharer.Result) {
                // Plain shares are checked first; for a prize-result share isActive decides
                // whether the automatic or recheck tag, with win or no-win text, or the
                // scan-result tag is logged.
                if (shareHelper!!.isReady) {
                    shareHelper!!.isReady = false
                    AppUtils.showToastIfAlive(this@MainActivity, "臉書分享成功！")
                } else if (shareHelper!!.isSharing) {
                    shareHelper!!.isSharing = false
                    if (shareHelper!!.isActive == false) {
                        val tag = if (checkInvoiceDialogHelper!!.isAutomatic()) {
                            "FB分享自動對獎結果成功:" + if (shareHelper!!.useInvoiceText) "有中" else "沒中"
                        } else {
                            "FB分享重新對獎結果成功:" + if (shareHelper!!.useInvoiceText) "有中" else "沒中"
                        }
                        AnalyticsHelper.logEvent(this@MainActivity, tag)
                    } else {
                        shareHelper!!.isActive = false
                        AnalyticsHelper.logEvent(this@MainActivity, "FB分享掃描中獎結果成功")
                    }
                    // The key is the literal prefix followed by the period string, so the flag is
                    // stored per period; it is written only for prize-result shares.
                    AppUtils.saveBoolean(this@MainActivity, "hadSharedPhoto" + period, true)
                }
            }

            // Cancelling a prize-result share silently resets its flags; only a cancelled plain
            // share shows a toast and logs an event.
            override fun onCancel() {
                if (shareHelper!!.isSharing) {
                    shareHelper!!.isSharing = false
                    shareHelper!!.useInvoiceText = false
                    shareHelper!!.isActive = false
                } else if (shareHelper!!.isReady) {
                    shareHelper!!.isReady = false
                    Toast.makeText(this@MainActivity, "取消FB分享", Toast.LENGTH_LONG).show()
                    AnalyticsHelper.logEvent(this@MainActivity, "FB分享取消")
                }
            }
        })
    }

    /**
     * Helper to create and configure InvoiceCheckHelper.
     */
    private fun createInvoiceCheckHelper(
        prize: String, period: String, onlyUndoneInvoice: Boolean,
        onComplete: InvoiceCheckHelper.OnCompleteListener?
    ): InvoiceCheckHelper {
        // Configures a new checker per call: no-data text, the period stored in userId, loading of
        // items, then the listener.
        val checkHelper = InvoiceCheckHelper(this)

        checkHelper.setNoDataText(prize)
        checkHelper.userId = period
        // Items are loaded here, before the caller reads itemCount; checkPrizeWithCategory passes
        // recheck as onlyUndoneInvoice.
        checkHelper.loadItems(onlyUndoneInvoice)
        checkHelper.setOnCompleteListener(onComplete)
        return checkHelper
    }

    /**
     * Sets up observers for LiveData objects (Sync and Barcode).
     */
    private fun initObserver() {
        // Observer for main sync results
        lifecycleScope.launch {
            // Collection starts each time the activity reaches RESUMED and is cancelled when it
            // leaves that state, so review dialogs are shown only to a visible screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeReviewDialog()
            }
        }

        // Observer for invoice sync results
        viewModel.syncResults.observe(this) { (_, isSuccess) ->
            if (isSuccess) {
                // Success and failure both log barcode_synchronize; failure also logs
                // barcode_synchronize_fail.
                AnalyticsHelper.logEvent(this, "發票同步成功")
                AnalysisLogHelper.logEvent("barcode_synchronize")
                // Only the success flag of each sync result is read; the first component is
                // ignored.
                trafficLight = Constants.TRAFFIC_LIGHT.GREEN
            } else {
                AnalyticsHelper.logEvent(this, "發票同步失敗")
                AnalysisLogHelper.logEvent("barcode_synchronize")
                AnalysisLogHelper.logEvent("barcode_synchronize_fail")
                trafficLight = Constants.TRAFFIC_LIGHT.RED
            }
        }
        // A null event is skipped; otherwise consume hands the payload to BarcodeSyncObserver.
        viewModel.barcodeSyncLiveData.observe(this) {
            it?.consume(BarcodeSyncObserver(this))
        }
    }

    /**
     * Handles specific navigation logic based on the selected tab.
     */
    private fun handleTabSelected(tab: IMTab) {
        // Only the Mine tab has side effects on selection; all other tabs fall through to the
        // empty branch.
        when (tab) {
            IMTab.Mine -> {
                // Content is reset before the shouldShow check, so a shown ad always uses this
                // drawable with blank icon, URL and title.
                showAdvertise(R.drawable.claim_prize_ad6)
                if (mAdvertiseDialogHelper.shouldShow()) {
                    mAdvertiseDialogHelper.show()
                }
                // Selecting Mine resets has_new_func to 0, whether or not the ad was shown.
                clearNewFuncFlag()
            }
            else -> {}
        }
    }

    /**
     * Logs analytics events when a tab is clicked.
     */
    private fun logTabClick(tab: IMTab) {
        // Log generic click event
        when (tab) {
            // Every tab except ones in the else branch logs a click event; the Activity tab logs
            // only this one and no cross event below.
            IMTab.Home -> AnalysisLogHelper.logEvent("TAB_Barcode_clicked")
            IMTab.Activity -> AnalysisLogHelper.logEvent("TAB_Task_clicked")
            IMTab.CardCarrier -> AnalysisLogHelper.logEvent("TAB_Manager_clicked")
            IMTab.PrizeMatch -> AnalysisLogHelper.logEvent("TAB_Checking_clicked")
            IMTab.Invoice -> AnalysisLogHelper.logEvent("TAB_Invoice_clicked")
            IMTab.Mine -> AnalysisLogHelper.logEvent("TAB_Setting_clicked")
            else -> {}
        }
        // Log specific cross-event
        when (tab) {
            IMTab.Home -> AnalysisLogHelper.logEventWithParam("tab", "from", "barcode")
            IMTab.CardCarrier -> AnalysisLogHelper.logEventWithParam("tab", "from", "manager")
            IMTab.PrizeMatch -> {
                // PrizeMatch and Invoice both log tab with from=invoice; PrizeMatch also logs a
                // barcode_scan_invoice event.
                AnalysisLogHelper.logEventWithParam("tab", "from", "invoice")
                AnalysisLogHelper.logEventWithParam("barcode_scan_invoice", "from", "tab")
            }

            IMTab.Invoice -> AnalysisLogHelper.logEventWithParam("tab", "from", "invoice")
            IMTab.Mine -> AnalysisLogHelper.logEventWithParam("tab", "from", "setting")
            else -> {}
        }
    }

    /**
     * Lets other screens suppress the next foreground lock check; onResume consumes the flag.
     */
    fun setUnlockPending() {
        unlockPending = true
    }

    // 對獎流程結束後的處理（目前無動作）
    private fun onRecheckFinished() {
    }

    /**
     * select the given tab
     */
    fun selectTab(tab: IMTab) {
        // Changes the bottom bar's tab state; restoreTabState reads the same state back through
        // tabState.selectedTab.
        binding.composeTabLayout.tabState.selectTab(tab)
    }

    /** Tab switch asked for by a tab's own content, e.g. Home's garden result. */
    fun switchTab(tab: IMTab) = selectTab(tab)

    /** The Invoice tab's refresh (icon or pull) for [period]: a cloud-invoice sync by hand, reported by its toast. */
    @Suppress("UNUSED_PARAMETER")
    fun showCloudToolTip(context: Context, period: String, isCloud: Boolean) = viewModel.getCloudInvoiceHeaders(true)

    /** True once the first prize-number load started in onCreate has finished. */
    val isDataLoaded: Boolean
        get() = dataLoaded.isCompleted

    /**
     * Suspends until the first prize-number load in onCreate ends, and returns at once after that.
     */
    suspend fun awaitDataLoaded() = dataLoaded.await()

    /**
     * set the content of the advertise dialog
     */
    private fun showAdvertise(res: Int) {
        // The three fields are cleared before setting the image so no earlier icon, URL or title
        // carries over.
        mAdvertiseDialogHelper.setIcon("")
        mAdvertiseDialogHelper.setUrl("")
        mAdvertiseDialogHelper.setTitle("")
        mAdvertiseDialogHelper.setImageRes(res)
    }

    /**
     * configure CheckInvoiceDialogHelper and show scanning dialog
     */
    private fun setCheckInvoiceDialogHelper(
        isAutomatic: Boolean, isCloud: Boolean, period: String,
        invCount: Int, callback: () -> Unit = {}
    ) {
        // Each call reconfigures the shared dialog helper fully, then shows the scanning dialog
        // for invCount invoices; the callback defaults to a no-op.
        checkInvoiceDialogHelper!!.setAutomatic(isAutomatic)
        checkInvoiceDialogHelper!!.setCloudMode(isCloud)
        checkInvoiceDialogHelper!!.setPeriod(period)
        checkInvoiceDialogHelper!!.showScanningDialog(invCount, callback)
    }

    /**
     * check prize status and initiate InvoiceCheckHelper
     */
    fun checkPrizeWithCategory(
        period: String,
        recheck: Boolean,
        isCloud: Boolean,
        methodCategory: InvoiceCheckHelper.CheckMethodCategory?
    ) {
        // prize
        val strPrize: String = AppUtils.getStringPref(this, period, "NO DATA") ?: "NO DATA"
        // check helper
        val invoiceCheckHelper = createInvoiceCheckHelper(strPrize, period, recheck, onCompleteListener)
        // Read after loadItems ran inside createInvoiceCheckHelper, so it reflects the items
        // selected by the recheck flag.
        val invCount = invoiceCheckHelper.itemCount
        // no invoices in the period
        if (invCount == 0) {
            // With no invoices the user is told and onRecheckFinished runs; nothing is scanned.
            AppUtils.showShortToast(
                this,
                "您還沒有任何" + DateUtils.formatPeriod(period) + "的發票"
            )
            // This early exit calls onRecheckFinished, while the two exits below do not.
            onRecheckFinished()
            return
        }

        // no prize data in local storage
        if (strPrize == "NO DATA" || strPrize == "") {
            // A missing preference and an empty stored string are both treated as prize numbers
            // not yet available.
            AppUtils.showShortToast(
                this,
                """
                    一般獎號: ${DateUtils.formatPeriod(period)}發票尚未開獎 或
                    尚未取得中獎號碼，請稍後再試！
                    """.trimIndent()
            )

            return
        }

        // Cloud prize files must be present for the period before any check starts.
        val cloudPrize = CloudPrizeHelper.getInstance()
        // check if download all cloud prizes of the period
        if (!cloudPrize.hasAllPrizeFiles(this, period)) {
            // run is inline, so the return inside it leaves checkPrizeWithCategory itself.
            run {
                AppUtils.showShortToast(
                    this,
                    """
                    雲端專屬獎: ${DateUtils.formatPeriod(period)}發票中獎號碼下載中，
                    請稍後再試！
                    """.trimIndent()
                )
                // The download starts with a callback that ignores its result, so the user has to
                // trigger the check again after it completes.
                cloudPrize.fetchPrizeListByPeriod(
                    this, period,
                    PrizeCheckCallback()
                )
                return
            }
        }

        // show blur screen + scanning dialog + start checking prize
        showBlurScreen()
        // The overlay fades in and the scanning dialog shows invCount before checking starts.
        setCheckInvoiceDialogHelper(isCloud, true, period, invCount)

        // Checking is started only for the CLOUD category; for any other or a null category the
        // overlay and scanning dialog are shown but checkAsync is not scheduled.
        if (methodCategory == InvoiceCheckHelper.CheckMethodCategory.CLOUD) {
            // isCloud true runs a COMMON check and false a CLOUD_RECHECK check; only CLOUD_RECHECK
            // completions mark the period in onCompleteListener.
            val runnable: Runnable = if (isCloud) {
                Runnable {
                    invoiceCheckHelper.checkAsync(
                        InvoiceCheckHelper.OnCompleteCategory.COMMON
                    )
                }
            } else {
                Runnable {
                    invoiceCheckHelper.checkAsync(
                        InvoiceCheckHelper.OnCompleteCategory.CLOUD_RECHECK
                    )
                }
            }
            // The check starts 500 ms later, letting the scanning dialog appear first; the 4.5 s
            // minimum in onCompleteListener is measured from the checker's own elapsed time.
            mainHandler.postDelayed(runnable, 500L)
        }
    }

    /**
     * show blur screen with fade-in effect
     */
    private fun showBlurScreen() {
        // The fade starts at alpha 0.1 rather than 0 and lasts 500 ms.
        val fadeInAnimator = ObjectAnimator.ofFloat(blurScreen, View.ALPHA, 0.1f, 1f)
        fadeInAnimator.duration = 500
        // The view becomes visible before the animation starts, so the first frame already shows
        // at low alpha.
        blurScreen.visibility = View.VISIBLE
        fadeInAnimator.start()
    }

    /**
     * hide blur screen with fade-out effect
     */
    private fun hideBlurScreen() {
        val fadeOutAnimator = ObjectAnimator.ofFloat(blurScreen, View.ALPHA, 1f, 0f)
        fadeOutAnimator.duration = 500
        // Visibility is changed only when the fade ends, so the overlay keeps intercepting touches
        // during the 500 ms fade.
        fadeOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // INVISIBLE rather than GONE keeps the overlay's layout space.
                blurScreen.visibility = View.INVISIBLE
            }
        })
        fadeOutAnimator.start()
    }

    /**
     * logs custom events based on JSON data from a deep link or intent.
     */
    private fun logCustomEvent(paramJsonObject: JSONObject?) {
        // JSONObject.getString throws on a missing key, so each read is wrapped in runCatching and
        // becomes null instead.
        val name = paramJsonObject?.let { runCatching { it.getString("custom_event_name") }.getOrNull() }
        val key = paramJsonObject?.let { runCatching { it.getString("custom_event_key") }.getOrNull() }
        val value = paramJsonObject?.let { runCatching { it.getString("custom_event_value") }.getOrNull() }

        // Nothing is logged without a name; the parameterized form needs both key and value, and
        // with either missing only the bare event is logged.
        name?.let {
            if (key != null && value != null) {
                AnalysisLogHelper.logEventWithParam(it, key, value)
            } else {
                AnalysisLogHelper.logEvent(it)
            }
        }
    }

    /**
     * 檢查並請求通知權限。
     *
     * @param context 請傳入您的 Activity 或 Application 的 Context。
     */
    private fun checkNotificationPermission(context: Context) {
        // When the view model reports sync enabled, neither the on/off tracking nor any prompt
        // happens.
        if (viewModel.isSyncEnabled()) {
            return
        }
        // 1. 取得 NotificationManager 服務，用於管理通知頻道
        val notificationManager: NotificationManager? =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

        // 2. 檢查系統層級的通知是否已開啟
        val isNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The system-wide on/off state is tracked before any branch, including on versions where
        // no prompt follows.
        analytics.track(
            AnalyticsEvent(
                "App_Notification",
                listOf(AnalyticsEvent.Param("type", if (isNotificationsEnabled) "on" else "off"))
            )
        )

        // 3. 根據 Android 版本（API 等級）來執行不同的權限請求邏輯
        when {
            // Android 13 (Tiramisu) 及以上
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // On API 33 and up the branches run in order: already granted creates the channel;
                // no rationale needed launches the system request; otherwise the two-option dialog
                // is shown first.
                when {
                    // 如果權限已被授予，則建立通知頻道
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        // Granted at startup creates the channel directly; the launcher callback
                        // covers a grant made later.
                        notificationManager?.createNotificationChannel(this)
                    }

                    // 直接請求權限
                    !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                        // Also taken on the first-ever request, since no rationale is shown before
                        // the user has been asked.
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }

                    else -> {
                        // Tracks that the explanation dialog was reached before it is shown.
                        analytics.track(AnalyticsEvent("App_NotificationPP_reached"))
                        // The decline button records the refusal and still calls
                        // setCloudSyncEnabled(true).
                        val left: (IMTwoOptionsDialog) -> Unit = {
                            NotificationTracker.trackNotificationPrompt(analytics, false)
                            viewModel.setCloudSyncEnabled(true)
                            it.dismiss()
                        }
                        // The accept button records consent, dismisses the dialog and then starts
                        // the system permission request.
                        val right: (IMTwoOptionsDialog) -> Unit = {
                            NotificationTracker.trackNotificationPrompt(analytics, true)
                            it.dismiss()
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        val fragment = IMTwoOptionsDialog.newInstance(
                            "開啟【發票通知】推播",
                            "按下「允許」後，當日有新的發票入戶，您即可收到通知",
                            "拒絕",
                            "允許",
                            left,
                            right
                        )
                        // Shown under a fixed tag; both version branches use the same tag and
                        // texts.
                        fragment.show(
                            supportFragmentManager,
                            "NotificationRequestTwoOptionsDialog"
                        )
                    }
                }
            }

            // Android N (Nougat) 到 Android 12，僅當系統通知未開啟時才執行
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isNotificationsEnabled -> {
                // API 24 to 32 prompts only when notifications are off; below API 24, and with
                // notifications on, nothing more happens.
                analytics.track(AnalyticsEvent("App_NotificationPP_reached"))
                val left: (IMTwoOptionsDialog) -> Unit = {
                    NotificationTracker.trackNotificationPrompt(analytics, false)
                    viewModel.setCloudSyncEnabled(true)
                    it.dismiss()
                }
                // On these versions there is no runtime permission, so accepting opens the app's
                // notification settings instead of a system request.
                val right: (IMTwoOptionsDialog) -> Unit = {
                    NotificationTracker.trackNotificationPrompt(analytics, true)
                    viewModel.setCloudSyncEnabled(true)
                    val intent = when {
                        // API 26 and up use the documented action and package extra; older
                        // versions pass the action string with app_package and app_uid extras.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            }
                        }
                        else -> {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            }
                        }
                    }
                    context.startActivity(intent)
                    it.dismiss()
                }
                val fragment = IMTwoOptionsDialog.newInstance(
                    "開啟【發票通知】推播",
                    "按下「允許」後，當日有新的發票入戶，您即可收到通知",
                    "拒絕",
                    "允許",
                    left,
                    right
                )
                fragment.show(
                    supportFragmentManager,
                    "NotificationRequestTwoOptionsDialog"
                )
            }
        }
    }

    /**
     * 檢查單一月份的對獎狀態，並根據結果執行不同操作。
     */
    fun showPrizeCheck(
        context: Context,
        period: String,
        isPassive: Boolean,
        minimumWaitingTimeInSec: Long = 4
    ) {
        // The launched coroutine is passed to CheckPrizeWaitingDialogCallback as its scope, so
        // dismissing the waiting dialog cancels this whole check.
        lifecycleScope.launch {
            // Current values are read once; a sync starting after this point does not block the
            // check.
            val syncFlowIsSyncing = viewModel.barcodeSyncFlow.value.rawValue.isLoading
            val invoicePrizeIsLoading = viewModel.invoicePrizeFlow.value
            // Conditions are tested in order: an ongoing barcode sync wins over an ongoing
            // prize-number load.
            when {
                syncFlowIsSyncing -> {
                    Toast.makeText(context, "目前正在同步發票，請稍等至同步完成後再進行對獎。", Toast.LENGTH_SHORT)
                        .show()
                }

                invoicePrizeIsLoading -> {
                    Toast.makeText(
                        context,
                        "目前正在同步獎號資料，請稍等至同步完成後再進行對獎。",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                else -> {
                    // A failed invoice query counts as no invoices.
                    val invoices = viewModel.getInvoicesByPeriod(period).getOrDefault(emptyList())
                    val invoiceSize = invoices.size
                    // The dialog is built before the checks below and shown only on the matching
                    // path.
                    val dialog = MatchPrizeWaitingDialog.newInstance(
                        invoiceCount = invoiceSize,
                        isCloudPrizeReady = viewModel.isPeriodEligible(period),
                        period = period,
                        onDismissRequest = CheckPrizeWaitingDialogCallback(
                            this,
                            this@MainActivity
                        )
                    )
                    when {
                        // Same outcome as the zero-invoice case in checkPrizeWithCategory: a toast
                        // and onRecheckFinished.
                        invoiceSize == 0 -> {
                            // 沒有任何發票
                            AppUtils.showShortToast(context, "您還沒有任何${DateUtils.formatPeriod(period)}的發票")
                            onRecheckFinished()
                        }

                        // A period whose prizes are not drawn yet gets a toast and no matching.
                        !viewModel.isPrizePeriod(period) -> {
                            // 尚未開獎
                            AppUtils.showShortToast(context, "${DateUtils.formatPeriod(period)}發票尚未開獎")
                        }

                        else -> {
                            // A passive check, started from the prize notification, also logs
                            // barcode_automatic_reward.
                            val logContent = if (isPassive) {
                                AnalysisLogHelper.logEventWithParam("barcode_automatic_reward", "from", "automatic")
                                "自動對獎對獎中"
                            } else {
                                "重新對獎對獎中"
                            }
                            AnalyticsHelper.logEvent(this@MainActivity, logContent)
                            // 正常對獎流程
                            val startMark = TimeSource.Monotonic.markNow()
                            // Overlay and waiting dialog appear before matchInvoices suspends.
                            showBlurScreen()
                            dialog.show(supportFragmentManager, "MatchPrizeWaitingDialog")
                            // 等待中獎結果
                            checkInvoiceDialogHelper?.resumeScanWait()

                            // 從 viewModel 取得對獎結果
                            val matchResult = viewModel.matchInvoices(period)

                            // Idle and empty states do nothing here, leaving the overlay and
                            // waiting dialog up until the user dismisses the dialog.
                            when (matchResult) {
                                is InvoiceState.ErrorInvoice -> {
                                    // On error everything opened above is undone: dialog
                                    // dismissed, scan wait paused, overlay faded out.
                                    dialog.dismissAllowingStateLoss()
                                    checkInvoiceDialogHelper?.pauseScanWait()
                                    hideBlurScreen()
                                    Toast.makeText(context, "對獎失敗，請稍後再試", Toast.LENGTH_SHORT).show()
                                }

                                is InvoiceState.SuccessInvoice -> {
                                    // 成功取得一般發票對獎結果
                                    val normalCheckedResult = matchResult.normalResult.map {
                                        // Each map key is an invoice, and the value becomes its
                                        // type (its prize result) in a copied invoice.
                                        it.key.copy(type = it.value)
                                    }
                                    // 成功取得雲端發票對獎結果
                                    val cloudCheckedResult = matchResult.cloudResult.map {
                                        // Same mapping as the normal results, for cloud prizes.
                                        it.key.copy(type = it.value)
                                    }
                                    // 中獎發票合併
                                    val prizeInvoices: List<Invoice> = normalCheckedResult + cloudCheckedResult
                                    // The prize-typed invoices are saved before the minimum wait.
                                    viewModel.updateInvoices(prizeInvoices)
                                    // 等待畫面至少顯示 minimumWaitingTimeInSec 秒
                                    val elapsedTime = startMark.elapsedNow()
                                    // Example: with minimumWaitingTimeInSec 4 and matching taking
                                    // 1.2 s, remainingTime is 2.8 s; if matching took 5 s it is
                                    // negative.
                                    val remainingTime =
                                        minimumWaitingTimeInSec.toDuration(DurationUnit.SECONDS) - elapsedTime
                                    // delay returns at once for a zero or negative duration, so a
                                    // slow match adds no extra wait.
                                    delay(remainingTime)
                                    // dismissAllowingStateLoss avoids a crash if the state was
                                    // already saved during the wait.
                                    dialog.dismissAllowingStateLoss()
                                    // The period is set before presentResults so the result dialog
                                    // labels the checked period.
                                    checkInvoiceDialogHelper?.setPeriod(period)
                                    // The second argument is the count of all invoices in the
                                    // period, not of prize invoices.
                                    checkInvoiceDialogHelper!!.presentResults(
                                        prizeInvoices.map { it.toItem() },
                                        invoices.size
                                    )
                                }

                                InvoiceState.IdleInvoice,
                                is InvoiceState.EmptyInvoice -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    // *******************************************************************
    // Helper Methods
    // *******************************************************************

    /**
     * 檢查應用程式狀態並彈出相應的對話框。
     * 使用 try-catch 確保即使 Remote Config 失敗也不會導致應用程式崩潰。
     */
    private fun checkAppStatus() {
        // The catch leaves the screen usable when Remote Config or status parsing throws.
        try {
            // 從遠端設定取得應用程式狀態
            val statusInt = FirebaseRemoteConfig.getInstance().getLong("appStatus")
            // Unsupported, Other and Normal statuses show nothing; only Maintenance and
            // ForceUpdate open a dialog.
            val appStatus = AppStatus.fromValue(statusInt)

            // 根據應用程式狀態顯示不同的對話框
            when (appStatus) {
                AppStatus.AppStatusMaintenance -> DialogHelper.showUpdateDialog(this)
                AppStatus.AppStatusForceUpdate -> DialogHelper.showNewVersionNotice(this)
                AppStatus.AppStatusUnsupported -> {
                }

                AppStatus.AppStatusOther -> {
                }

                // AppStatus.AppStatusNormal does nothing
                AppStatus.AppStatusNormal -> {
                }
            }
        } catch (e: Exception) {
            // 不顯示任何對話框，讓應用程式繼續運行
        }
    }

    /**
     * Writes 0 to has_new_func when the Mine tab is selected.
     */
    private fun clearNewFuncFlag() {
        AppUtils.saveInt(this, "has_new_func", 0)
    }

    private val barcodeFragment: BarcodeFragment?
        /**
         * get barcode Fragment
         */
        get() {
            // Goes through getOrCreateFragment, so reading this can create the Home fragment; the
            // cast yields null if another type is returned.
            return tabFragmentAdapter.getOrCreateFragment(IMTab.Home) as? BarcodeFragment
        }

    /**
     * Shortcut to the overlay view; needs binding to be set.
     */
    private val blurScreen: View
        get() = binding.blurScreen

    val invoiceFragment: InvoiceFragment?
        /**
         * get invoice Fragment
         */
        get() {
            // Same create-on-read behaviour as barcodeFragment, for the Invoice tab.
            return tabFragmentAdapter.getOrCreateFragment(IMTab.Invoice) as? InvoiceFragment
        }

    /**
     * Each main-link case selects its tab, then posts the link under a per-tab fragment-result
     * key; the bundle carries the link under linkType.
     */
    private fun navigateToMainLink(appLink: AppLinkType.Main) {
        val args = Bundle().apply {
            putParcelable("linkType", appLink)
        }

        when (appLink) {
            is AppLinkType.Main.Barcode -> {
                selectTab(IMTab.Home)
                // setFragmentResult keeps the latest result per key until a listener for that key
                // is set and started, so the tab's fragment can receive it after the switch.
                supportFragmentManager.setFragmentResult("barcode", args)
            }
            is AppLinkType.Main.Task -> {
                selectTab(IMTab.Activity)
                supportFragmentManager.setFragmentResult("task", args)
            }
            is AppLinkType.Main.Carrier -> {
                selectTab(IMTab.CardCarrier)
                supportFragmentManager.setFragmentResult("carrier", args)
            }
            is AppLinkType.Main.Checking -> {
                selectTab(IMTab.PrizeMatch)
                supportFragmentManager.setFragmentResult("checking", args)
            }
            is AppLinkType.Main.Setting -> {
                selectTab(IMTab.Mine)
                supportFragmentManager.setFragmentResult("setting", args)
            }
            // Unspecified neither switches tab nor posts a result.
            AppLinkType.Main.Unspecified -> {}
        }
    }

    /**
     * 處理 App Links 及推播帶入的 extras
     */
    private fun handleAppLinkBundle(extras: Bundle) {
        // 嘗試從 Bundle 中取得 type-safe AppLinkType (用於主頁面導航)
        val appLinkType: AppLinkType? = extras.getParcelableFromBundle("linkType", AppLinkType::class.java)

        // A typed main link is handled alone; every other bundle goes to the string-based handling
        // below.
        when (appLinkType) {
            is AppLinkType.Main -> {
                navigateToMainLink(appLinkType)
                return
            }
            else -> { /* Fall through to legacy handling */
            }
        }

        // Legacy handling: String-based extras
        val screenName = extras.getString("screen")
        // targetType and parameter come from push payloads; parameter is a JSON string.
        val targetType = extras.getString("targetType")
        val paramJson = extras.getString("parameter")
        var paramJsonObject: JSONObject? = null
        if (paramJson != null) {
            // Malformed JSON becomes null rather than throwing, and later handlers treat it as
            // missing.
            paramJsonObject = runCatching { JSONObject(paramJson) }.getOrNull()
        }
        val urlV2 = extras.getString("url_v2")
        // The custom event is logged before routing, even when no handler below matches.
        logCustomEvent(paramJsonObject)
        // Routing order is screen, then targetType, then url_v2, each stopping here when handled.
        if (screenName != null) {
            if (handleInvoiceScreen(screenName, paramJsonObject)) {
                return
            }
        }
        if (targetType != null) {
            // handleTargetType returns true for every value, so with a targetType present neither
            // url_v2 nor the widget flags below are processed.
            if (handleTargetType(targetType, paramJsonObject)) {
                return
            }
        }
        if (urlV2 != null) {
            if (handleUrlV2(urlV2)) {
                return
            }
        }
        // widget logic
        if (extras.containsKey("GO_TO_HOME_PAGE_FROM_ANALYSIS_SCAN_WIDGET") && extras
                .getBoolean("GO_TO_HOME_PAGE_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            // The widget flags are independent checks, so a bundle with several of them runs each
            // matching action in turn.
            AnalysisLogHelper.logEventWithParam("widget_click_operating_ebarcode", "from", "ebarcode")
            selectTab(IMTab.Home)
        }
        if (extras.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET") && extras
                .getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_operating_analysis", "from", "ebarcode")
            // The analysis screen is started first, then the Invoice tab is selected underneath
            // it.
            val intent = Intent(this, AnalysisActivity::class.java)
            startActivity(intent)
            selectTab(IMTab.Invoice)
        }

        // 掃描條碼頁
        if (extras.containsKey("GO_TO_SCAN_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET") && extras
                .getBoolean("GO_TO_SCAN_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_operating_scan", "from", "ebarcode")
            // The scan intent comes from the injected factory rather than a direct class
            // reference.
            val intent: Intent = intentFactory.createScanIntent()
            startActivity(intent)
            selectTab(IMTab.Home)
        }

        // Go to Home Page
        if (extras.containsKey("Go to Homepage From Analysis Small Widget") && extras
                .getBoolean("Go to Homepage From Analysis Small Widget")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_small", "from", "ebarcode")
            selectTab(IMTab.Home)
        }
        // Go to Analysis Activity
        if (extras.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SMALL_WIDGET") && extras
                .getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SMALL_WIDGET")
        ) {
            // This branch logs no event, unlike the other widget branches.
            selectTab(IMTab.Invoice)
            val intent2 = Intent(this, AnalysisActivity::class.java)
            startActivity(intent2)
        }

        // Go to Home Page
        if (extras.containsKey("Go to Homepage From Analysis Medium Widget") && extras
                .getBoolean("Go to Homepage From Analysis Medium Widget")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_medium", "from", "ebarcode")
            selectTab(IMTab.Home)
        }
        // Go to Analysis Activity
        if (extras.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_MEDIUM_WIDGET") && extras
                .getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_MEDIUM_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_medium_other", "from", "ebarcode")
            selectTab(IMTab.Invoice)
            val intent2 = Intent(this, AnalysisActivity::class.java)
            startActivity(intent2)
        }
    }

    private fun handleInvoiceScreen(screen: String, paramJsonObject: JSONObject?): Boolean {
        // Handles only screen=invoice; other screen values return false so routing continues.
        if (screen != "invoice") {
            return false
        }
        paramJsonObject?.let { runCatching { it.getString("invnum") } }
        // Logged as if arriving from login, same as the targetType 3 Invoice case.
        AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "invoice")
        AnalysisLogHelper.logEventWithParam("broadcast_tab_invoice", "from", "login")
        selectTab(IMTab.Invoice)
        return true
    }

    private fun handleTargetType(targetType: String, paramJsonObject: JSONObject?): Boolean {
        // A url parameter that the deep-link handler accepts takes priority over every targetType
        // branch.
        val url = paramJsonObject?.let { runCatching { it.getString("url") }.getOrNull() }
        if (url != null && deepLinkHandler.canHandleDeepLink(url)) {
            deepLinkHandler.handleDeepLink(url)
            return true
        }
        when (targetType) {
            "0" -> {
                if (paramJsonObject != null) {
                    try {
                        // Inside targetType 0, a nested targetType of 4 opens the forum with the
                        // article on top; getString throws on missing keys, caught below.
                        if (paramJsonObject.getString("targetType") == "4") {
                            startActivities(
                                arrayOf(
                                    ForumActivity.createIntent(this),
                                    ArticleActivity.createIntent(this, paramJsonObject.getString("postId"))
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "1" -> {
                // Needs both the JSON and a url; mission URLs open in the in-app web screen,
                // others in a Custom Tab.
                AnalysisLogHelper.logEvent("broadcast_webview")
                if (paramJsonObject != null && url != null) {
                    if (AgentUrlUtils.isGiftCardMissionUrl(url)) {
                        MoneyWebActivity.start(this, "", true, url)
                    } else {
                        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
                    }
                }
            }

            "2" -> {
                AnalysisLogHelper.logEvent("broadcast_browser")
                if (url != null) {
                    // 先嘗試以 Chrome 開啟，失敗時交給系統預設瀏覽器
                    val intent = Intent(Intent.ACTION_VIEW)
                    // startActivity throws when no app handles the scheme, which moves to
                    // onFailure and retries with the plain URL.
                    runCatching {
                        intent.data = Uri.parse("googlechrome://navigate?url=$url")
                        startActivity(intent)
                    }.onFailure {
                        intent.data = Uri.parse(url)
                        // A failure of the fallback too is swallowed, so nothing opens.
                        runCatching { startActivity(intent) }
                    }
                }
            }

            "3" -> {
                if (paramJsonObject != null) {
                    try {
                        // The tab value is a string; non-numeric text gives null, and IMTab.from
                        // maps a number to a tab or null.
                        val tab = paramJsonObject.getString("tab").toIntOrNull()?.let { IMTab.from(it) }
                        if (tab != null) {
                            when (tab) {
                                IMTab.Home -> {
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "barcode")
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab_barcode", "from", "login")
                                }
                                IMTab.CardCarrier -> {
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "manager")
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab_manager", "from", "login")
                                }
                                IMTab.PrizeMatch -> {
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "scan")
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab_scan", "from", "login")
                                }
                                IMTab.Invoice -> {
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "invoice")
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab_invoice", "from", "login")
                                }
                                IMTab.Mine -> {
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "setting")
                                    AnalysisLogHelper.logEventWithParam("broadcast_tab_setting", "from", "login")
                                }
                                else -> {}
                            }
                            // The tab is selected even for tabs without logging in the when above.
                            selectTab(tab)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            "4" -> {
                if (paramJsonObject != null) {
                    try {
                        AnalysisLogHelper.logEventWithParam("forum_article_open", "from", "broadcast")
                        // startActivities puts the forum under the article, so pressing back from
                        // the article lands on the forum list.
                        startActivities(
                            arrayOf(
                                ForumActivity.createIntent(this),
                                ArticleActivity.createIntent(this, paramJsonObject.getString("postId"))
                            )
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            "5" -> {
                // Logs two events, selects the Invoice tab and opens the analysis screen on top.
                AnalysisLogHelper.logEventWithParam("invoice_analysis", "from", "broadcast")
                AnalysisLogHelper.logEventWithParam("broadcast_analysis", "from", "login")
                selectTab(IMTab.Invoice)
                startActivity(Intent(this, AnalysisActivity::class.java))
            }
        }
        // Unknown targetType values also return true, ending routing without any action.
        return true
    }

    private fun handleUrlV2(urlV2: String): Boolean {
        // Deep links the handler accepts are handled before any prefix check.
        if (deepLinkHandler.canHandleDeepLink(urlV2)) {
            deepLinkHandler.handleDeepLink(urlV2)
            return true
        }
        if (urlV2.startsWith("external::")) {
            val url = urlV2.substring(10)
            // From the example the postId is taken as the text after postId= up to the next &,
            // giving 123; the forum is placed under the article.
            if (url.contains("?postId=")) {
                AnalysisLogHelper.logEventWithParam("forum_article_open", "from", "broadcast_money")
                startActivities(
                    arrayOf(
                        ForumActivity.createIntent(this),
                        ArticleActivity.createIntent(this, url.split("postId=")[1].substringBefore("&"))
                    )
                )
            } else {
                // 先嘗試以 Chrome 開啟，失敗時交給系統預設瀏覽器
                val intent = Intent(Intent.ACTION_VIEW)
                runCatching {
                    intent.data = Uri.parse("googlechrome://navigate?url=$url")
                    startActivity(intent)
                }.onFailure {
                    intent.data = Uri.parse(url)
                    runCatching { startActivity(intent) }
                }
            }
            return true
        }
        // Matches both http and https; other schemes return false and routing falls through to the
        // widget flags.
        if (urlV2.startsWith("http")) {
            if (AgentUrlUtils.isGiftCardMissionUrl(urlV2)) {
                MoneyWebActivity.start(this, "", true, urlV2)
            } else {
                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(urlV2))
            }
            return true
        }
        return false
    }

    /**
     * Switches to the Invoice tab, then forwards the carrier to its fragment; nothing is forwarded
     * if the fragment is not an InvoiceFragment.
     */
    fun showCarrierInvoice(item: CarrierItem) {
        selectTab(IMTab.Invoice)
        val fragment = invoiceFragment
        fragment?.onCarrierSelected(item)
    }

    /** The old carrier picker (opened from the overseas promo) opens the picked carrier's aggregation guide; 2 (debit card) has none. */
    override fun onCarrierSelected(carrierId: Int) {
        // Ids are matched directly to target activities; ids outside the listed ones return
        // without starting anything.
        val screen = when (carrierId) {
            1 -> AggregateActivityIcash::class.java
            3 -> AggregateActivityEasyCard::class.java
            4 -> AggregateActivityIpass::class.java
            5 -> AggregateActivityCreditCard::class.java
            6 -> AggregateActivityShopee::class.java
            7 -> AggregateActivityPChome::class.java
            8 -> AggregateActivityLine::class.java
            9 -> AggregateActivityMomo::class.java
            10 -> AddOverseaECommerceActivity::class.java
            11 -> AggregateActivityPXMarket::class.java
            12 -> AggregateActivityCarrefour::class.java
            13 -> AggregateActivityCostco::class.java
            14 -> AggregateActivityYahooCenter::class.java
            15 -> AggregateActivityYahooMall::class.java
            else -> return
        }
        // Starts the chosen screen as a new activity on top of this one.
        startActivity(Intent(this, screen))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 16666 is forwarded to shareHelper; other results reach only super.
        when (requestCode) {
            16666 -> shareHelper!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun onBackPressed() {
        // The overlay is faded out on back when visible, unless the 1000 ms limiter reports a
        // recent call.
        if (blurScreen.visibility == View.VISIBLE && !AppUtils.isRateLimited1000A()) {
            hideBlurScreen()
        }

        // When the limiter returns false the toast is shown and the activity stays;
        // super.onBackPressed runs only when it returns true.
        if (!AppUtils.isRateLimited2000()) {
            AppUtils.showShortToast(this, "再點一次以離開")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide from.
     */
    private fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Marks this instance as recreated from saved state; onNewIntent then restarts rather than
        // reusing it.
        restored = true
    }

    /**
     * 依目前選取的 tab 顯示對應的 fragment
     */
    private fun restoreTabState() {
        // Shows the fragment for whatever tab the bar's state currently holds.
        tabFragmentAdapter.selectTab(binding.composeTabLayout.tabState.selectedTab)
    }

    /**
     * App 回到前景時，若已設定並啟用解鎖碼，顯示解鎖畫面
     */
    override fun onAppForeground() {
        // Shown only when no unlock is pending and a lock code exists and is enabled.
        if (!unlockPending && unlockDialogHelper.hasLockNumber() && unlockDialogHelper.isEnabled()) {
            val fragment = invoiceFragment
            // The Invoice fragment must be loaded; before that, returning to foreground shows no
            // lock.
            if (fragment != null && fragment.loaded) {
                // The helper is pointed at the Home tab before showing the dialog.
                unlockDialogHelper.setCurrentTab(IMTab.Home)
                unlockDialogHelper.setListener(object : LockVerifyHelper.LockVerifyListener {
                    override fun onDismiss() {
                    }

                    override fun onSuccess() {
                        // A successful unlock disables the lock until onAppBackground enables it
                        // again.
                        unlockDialogHelper.disable()
                    }
                })
                // RESTART is the access mode used for foreground returns.
                unlockDialogHelper.showLockDialog(LockAccess.RESTART)
            }
        }
    }

    override fun onAppBackground() {
        // Enabled only when a code exists, so apps without a lock code never show the dialog.
        if (unlockDialogHelper.hasLockNumber()) {
            unlockDialogHelper.enable()
        }
    }

    override fun onResume() {
        super.onResume()

        // Extras are routed on each resume, but handleIntentExtras clears the intent afterwards,
        // so the same extras are not routed twice.
        if (intent != null) handleIntentExtras(intent)
        if (unlockPending) {
            unlockPending = false
            // The flag is cleared first so onAppForeground's pending check passes.
            onAppForeground()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no foreground callback reaches a destroyed
        // activity.
        ForegroundTracker.getInstance(this).removeListener(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A restored instance finishes and relaunches with the new intent, but this instance still
        // handles the extras below before it closes.
        if (restored) {
            finish()
            startActivity(intent)
        }
        handleIntentExtras(intent)
    }

    /**
     * 處理 intent 帶入的 extras，處理後清除 intent
     */
    private fun handleIntentExtras(intent: Intent?) {
        // A null intent or one without extras skips routing.
        val extras = (intent?.extras)
        if (extras != null) {
            handleAppLinkBundle(extras)
        }
        // Clearing the intent makes the next onResume see null and route nothing.
        setIntent(null)
    }

    /**
     * Suspends collecting session messages until the caller's scope is cancelled; each message
     * becomes one review dialog.
     */
    suspend fun observeReviewDialog() {
        sessionController.observeMessages()
            .collect(
                ReviewDialogCollector(this)
            )
    }

    private object SetCheckInvoiceDialogHelperCallback : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Callback for the waiting dialog's dismissal: it cancels the showPrizeCheck coroutine, so a
     * pending matchInvoices or delay ends without presenting results, then undoes the overlay and
     * scan wait.
     */
    private class CheckPrizeWaitingDialogCallback(
        private val scope: CoroutineScope,
        private val activity: MainActivity
    ) : (MatchPrizeWaitingDialog) -> Unit {
        override fun invoke(it: MatchPrizeWaitingDialog) {
            // The scope is the coroutine launched in showPrizeCheck, not lifecycleScope, so other
            // work of the activity keeps running.
            scope.cancel()
            activity.checkInvoiceDialogHelper?.pauseScanWait()
            activity.hideBlurScreen()
            it.dismissAllowingStateLoss()
        }
    }

    /**
     * Callback for cloud prize downloads started in checkPrizeWithCategory; every result is
     * ignored.
     */
    class PrizeCheckCallback : CloudPrizeHelper.Callback {
        override fun onResult(
            success: Boolean,
            isCloudPrizeFileNotExist: Boolean,
            message: String?,
        ) = Unit
    }

    /**
     * Decides, after each finished barcode sync, whether to offer the prize-check dialog, using
     * the sync and prize results captured in onCreate.
     */
    class BarcodeEventCollector(
        private val syncResult: SyncResult,
        private val prizeResult: PrizeResult,
        private val activity: MainActivity
    ) : FlowCollector<ConsumableEvent<BarcodeSyncResult>> {

        override suspend fun emit(value: ConsumableEvent<BarcodeSyncResult>) {
            // Loading emissions are skipped; only finished syncs are judged.
            if (value.rawValue.isLoading) return

            // Prize notifications are only offered on the 25th of the month
            val isPrizeRange = ZonedDateTime.now().dayOfMonth == 25

            // Both branches stop outside the 25th of the month.
            when (syncResult) {
                is SyncResult.SuccessSync -> {
                    if (!isPrizeRange) {
                        return
                    }
                    // The dialog is offered only when prize numbers loaded and the sync reported a
                    // new prize.
                    if (prizeResult is PrizeResult.SuccessPrize) {
                        val isAnyNewPrize = syncResult.isAnyNewPrize
                        if (isAnyNewPrize) {
                            // Shown only while resumed; an emission at any other time shows
                            // nothing and is not retried.
                            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                NotificationTracker.trackPrizeNotificationShown(activity.analytics, true)
                                // The left button records a pass; the right one starts
                                // showPrizeCheck for the prize result's period.
                                IMTwoOptionsDialog.newInstance(
                                    "系統通知",
                                    "一般獎&雲端獎已開獎，可開始對獎",
                                    "下次再對",
                                    "開始對獎",
                                    PassDialogCallback(activity),
                                    StartDialogCallback(activity, prizeResult)
                                ).show(
                                    /* manager = */ activity.supportFragmentManager,
                                    /* tag = */ "IMTwoOptionsDialog"
                                )
                            }
                        }
                    }
                }

                is SyncResult.ErrorSync -> {
                    if (!isPrizeRange) {
                        return
                    }
                    if (prizeResult is PrizeResult.SuccessPrize) {
                        val isNewPrize = prizeResult.isNew
                        if (isNewPrize) {
                        }
                    }
                }
            }
        }

    }

    /**
     * Turns one barcode sync result into Home-tab status and an optional toast; the invoice count
     * is refreshed for every result, Empty and Loading included.
     */
    private class BarcodeSyncObserver(private val activity: MainActivity) : (BarcodeSyncResult) -> Unit {
        override fun invoke(it: BarcodeSyncResult) {
            activity.viewModel.refreshCurrentPeriodInvoiceCount()
            // The Home tab's fragment is removed while another tab shows; only a shown one gets the sync time.
            val barcodeFragment = activity.barcodeFragment?.takeIf { it.isAdded }
            // Manual syncs get a toast for each outcome; automatic ones get a toast only on
            // success or a dismissed verification.
            val toast: Toast? = when (it) {
                is BarcodeSyncResult.Failure.Other -> {
                    // An HTTP error still records the current time as the last sync time instead
                    // of showing the failure state.
                    if (it.throwable is HttpException) {
                        barcodeFragment?.showLastSyncTime(System.currentTimeMillis())
                        if (it.isByManual) {
                            Toast.makeText(
                                activity,
                                R.string.msg_invoice_sync_http_error,
                                Toast.LENGTH_SHORT
                            )
                        } else {
                            null
                        }
                    } else {
                        // Non-HTTP failures show the failed state; a manual sync then picks the
                        // message by network availability.
                        barcodeFragment?.showSyncFailed()
                        if (it.isByManual) {
                            if (AppUtils.isNetworkAvailable(activity).not()) {
                                Toast.makeText(
                                    /* context = */ activity,
                                    /* text = */ "網路連線異常，請稍後再試",
                                    /* duration = */ Toast.LENGTH_SHORT
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.sync_failed,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        } else {
                            null
                        }
                    }
                }

                // A dismissed sync shows the failed state and the verification-code message,
                // manual or not.
                BarcodeSyncResult.Failure.Dismissed -> {
                    barcodeFragment?.showSyncFailed()
                    Toast.makeText(
                        activity,
                        R.string.msg_verify_code_error,
                        Toast.LENGTH_SHORT
                    )
                }

                BarcodeSyncResult.Empty -> null
                BarcodeSyncResult.Loading -> null

                is BarcodeSyncResult.Success -> {
                    // Success stamps the current time and picks the manual or automatic text.
                    barcodeFragment?.showLastSyncTime(System.currentTimeMillis())
                    if (it.isByManual) {
                        Toast.makeText(
                            /* context = */ activity,
                            /* text = */ "手動同步成功",
                            /* duration = */ Toast.LENGTH_SHORT
                        )
                    } else {
                        Toast.makeText(
                            /* context = */ activity,
                            /* text = */ "自動同步成功",
                            /* duration = */ Toast.LENGTH_SHORT
                        )
                    }
                }
            }
            // Only a non-null toast is shown; null results stay silent.
            toast?.show()
        }
    }

    /**
     * Opens a passive prize check for the period carried by the prize result.
     */
    private class StartDialogCallback(
        private val activity: MainActivity,
        private val normal: PrizeResult
    ) : (IMTwoOptionsDialog) -> Unit {
        override fun invoke(it: IMTwoOptionsDialog) {
            // The action is tracked before the dialog is dismissed, matching the "pass" path.
            NotificationTracker.trackPrizeNotificationAction(activity.analytics, "start")
            it.dismiss()
            // isPassive=true marks the check as automatic for the analytics logged in
            // showPrizeCheck.
            activity.showPrizeCheck(
                context = activity,
                period = normal.period,
                isPassive = true
            )
        }
    }

    /**
     * Records the pass action, then only closes the dialog.
     */
    private class PassDialogCallback(private val activity: MainActivity) : (IMTwoOptionsDialog) -> Unit {
        override fun invoke(it: IMTwoOptionsDialog) {
            NotificationTracker.trackPrizeNotificationAction(activity.analytics, "pass")
            it.dismiss()
        }
    }

    /**
     * Shows a new review dialog, with the flag false and the message text, for each emitted
     * message; it is collected only while the activity is resumed.
     */
    class ReviewDialogCollector(private val activity: MainActivity) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            ReviewDialog.newInstance(false, value).show(activity.supportFragmentManager, "ReviewDialog")
        }
    }

}

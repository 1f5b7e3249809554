/*
 * Hosts the carrier management screen: a Compose view draws the carrier list from a shared
 * CarrierManagementViewModel, and this fragment handles what the screen's delegate reports back,
 * such as opening a carrier's invoices, menu choices, deletion and the help page. Carrier syncs
 * run in the view model's scope and are tracked in syncJob, so the refresh that runs on each
 * resume waits for a pending sync before it reloads. App links and menu items lead to
 * openCarrierTutorial, which starts a native add-carrier activity or a web page under request code
 * 300 or 350. onActivityResult reads those codes back and starts another sync, which may be
 * followed by another tutorial. The companion builds the popup menus and sizes them to their
 * widest row.
 */
package money.com.invoicemanager.feature.carrier.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import money.com.invoicemanager.AppLinkType
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.activity.aggregate.GenericWebAggregateActivity
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.tutorialsession.LocalTutorialSessionManager
import money.com.invoicemanager.feature.aggregate_carriers.presentation.AddNewOverseaECommerceActivity
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.domain.model.CarrierMenuItem
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierItem
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.CheckInvoiceDialogHelperCallback
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.helper.TemplateCheckInvoiceDialogHelper
import money.com.invoicemanager.utils.AgentUrlUtils
import money.com.invoicemanager.utils.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import carrier.AppLinkFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.core.ui.tutorialsession.TutorialSessionManager
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierReorderScreen
import money.com.invoicemanager.helper.DialogUtils
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.model.CarrierListGetAsync
import app.ui.InnerWebFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.invoice.CarrierSingleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import money.com.invoicemanager.feature.carrier.domain.CarrierListMerger
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierManagementScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialFullScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialPageState

/**
 * App links are routed to this fragment through its AppLinkFragment base, using the key returned
 * by getAppLinkKey.
 */
class CarrierManagementFragment : AppLinkFragment() {
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so reordering, tutorial
     * and list state outlive this fragment's view and are shared with other fragments of the same
     * activity.
     */
    private val viewModel: CarrierManagementViewModel by sharedViewModel()
    private val carrierListService: RemoteCarrierListService by inject()

    /**
     * Both popups are built in initMenuButton from the companion's item arrays; the primary one
     * holds the sort and sync entries, and the secondary one holds the membership card entry.
     */
    private var primaryMenuPopup: ListPopupWindow? = null
    private var secondaryMenuPopup: ListPopupWindow? = null

    /**
     * Holds the most recent job started by syncCarriers; each call replaces it without cancelling
     * the earlier job, and the resume-time refresh joins it before reading the list.
     */
    private var syncJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first sync runs without a loading wheel or a follow-up tutorial; because it runs in
        // viewModelScope, it can finish after the view is gone.
        syncCarriers(isTabSelected = true, carrierWebTutorial = null, showLoadingWheel = false)
    }

    /**
     * Flipping the flag makes the LaunchedEffect in ScreenContent swap the menu icon to a
     * checkmark, so the next tap on that button goes to commitReordering.
     */
    private fun enterEditMode() {
        viewModel.uiState.setReordering(true)
    }

    /**
     * 會員本身的載具與 3J0002 類型的載具不可刪除
     */
    private fun isDeletableCarrier(context: Context, carrierModel: CarrierModel): Boolean {
        // Every carrier that is neither the member's own id nor of that type is deletable; the
        // Compose delegate asks this once per row.
        return carrierModel.carrierId != MemberHelper.getUserId(context) &&
            carrierModel.carrierType != "3J0002"
    }

    private fun showDeletionDialog() {
        // Does nothing when the fragment is not attached to an activity; after a deletion, the top
        // entry of the activity's back stack is popped.
        val fragmentManager = activity?.supportFragmentManager ?: return
        CarrierDeletionDialogFragment().run {
            setOnDeleted { fragmentManager.popBackStack() }
            show(fragmentManager, "CarrierDeletionDialog")
        }
    }

    /**
     * The reordered list is read inside the launched coroutine, and when getReorderedCarriers
     * returns null nothing is saved; the reordering flag is cleared in either case.
     */
    private fun commitReordering() {
        viewModel.viewModelScope.launch {
            val carriers = viewModel.uiState.getReorderedCarriers() ?: return@launch
            viewModel.updateCarrierOrder(carriers)
        }
        viewModel.uiState.setReordering(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches from the window, so it follows the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            IMTheme {
                ScreenContent()
            }
        }
    }

    @Composable
    private fun ScreenContent() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // Rebuilt on every recomposition; each lambda calls back into this fragment, and
        // isDeletable captures the composition's context to look up the member id.
        val delegate = CarrierManagementScreenDelegate(
            openQaPage = { openQaPage() },
            onMenuItemClick = { handleMenuItem(it) },
            onCarrierItemClick = { openCarrierInvoices(it) },
            onDeletionClick = { showDeletionDialog() },
            isDeletable = { isDeletableCarrier(context, it) }
        )
        // Set by the observer below and passed to CarrierManagementScreen; it becomes true on
        // ON_PAUSE and false again only on ON_RESUME.
        var isLifecycleOnPause by remember { mutableStateOf(false) }

        // Keyed on the owner, so the observer is registered again if the owner changes, and
        // onDispose removes it so the lifecycle holds no stale observer.
        DisposableEffect(lifecycleOwner) {
            val observer =
                LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> isLifecycleOnPause = true
                        Lifecycle.Event.ON_RESUME -> isLifecycleOnPause = false
                        else -> {}
                    }
                }
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }

        // The block restarts each time the lifecycle reaches RESUMED and is cancelled when it
        // drops below; joining syncJob first makes the refresh read the result of a sync still in
        // progress, such as the one started in onCreate.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                syncJob?.join()
                viewModel.refreshCarriers(context)
            }
        }

        // Runs on each change of the reordering flag; both branches make the button visible and
        // differ only in the icon.
        LaunchedEffect(viewModel.uiState.isReordering()) {
            if (viewModel.uiState.isReordering()) {
                getMenuButton()?.setImageResource(R.drawable.nav_icon_checked)
                getMenuButton()?.visibility = View.VISIBLE
            } else {
                getMenuButton()?.setImageResource(R.drawable.selector_nav_overflow_menu)
                getMenuButton()?.visibility = View.VISIBLE
            }
        }

        // isTabSelected is true only when the host is MainActivity and its tab layout shows
        // CardCarrier as selected; any missing link in that chain gives null, which is not
        // CardCarrier.
        val mainActivity = getMainActivity()
        val currentTab = mainActivity?.getBinding()?.composeTabLayout?.tabState?.selectedTab
        val isTabSelected = currentTab == IMTab.CardCarrier
        val tutorialSessionKey = "CarrierTutorialFullScreen"
        val tutorialSessionManager = LocalTutorialSessionManager.current
        // isSessionReady yields observable state read through the delegate, so this composable
        // recomposes when the session becomes ready.
        val isTutorialSessionReady by LocalTutorialSessionManager.current.isSessionReady(tutorialSessionKey)

        // The tutorial is available only when all three conditions hold: the tab is selected, the
        // session is ready and the view model reports it unfinished. For example, selected, ready
        // and unfinished gives available, which sets the request flag; the next effect then starts
        // the session. A later false here does not clear a request that is already set.
        LaunchedEffect(
            viewModel.uiState,
            isTabSelected,
            isTutorialSessionReady
        ) {
            val uiState = viewModel.uiState
            uiState.setTutorialAvailable(
                isTabSelected && isTutorialSessionReady && !viewModel.isTutorialFinished()
            )
            if (uiState.isTutorialAvailable()) {
                uiState.setTutorialRequested(true)
            }
        }

        // Starting the session and then clearing the flag makes this effect run again with false,
        // which does nothing; the edit button sets the same flag.
        LaunchedEffect(viewModel.uiState.isTutorialRequested()) {
            if (viewModel.uiState.isTutorialRequested()) {
                tutorialSessionManager.startSession(tutorialSessionKey)
                viewModel.uiState.setTutorialRequested(false)
            }
        }

        IMTheme {
            Scaffold { paddingValues ->
                CarrierManagementScreen(
                    viewModel = viewModel,
                    delegate = delegate,
                    isLifecycleOnPause = isLifecycleOnPause,
                    modifier = Modifier.padding(paddingValues)
                )
            }
        }
    }

    /**
     * Null when the host is any other activity, so callers that need MainActivity return early.
     */
    private fun getMainActivity(): MainActivity? =
        mActivity as? MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initMenuButton()
        initEditButton()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including returns from activities started by this
        // fragment.
        AnalyticsHelper.logScreenView(mActivity, "載具管理頁面")
    }

    private fun getInvoiceFragment(): InvoiceFragment? {
        val mainActivity = getMainActivity()
        return mainActivity?.getInvoiceFragment()
    }

    /**
     * 顯示該載具(CarrierModel)的所有發票
     */
    private fun openCarrierInvoices(carrier: CarrierModel) {
        // Only aggregated carriers open an invoice list; every other CarrierModel kind is ignored.
        val item = if (carrier is CarrierModel.AggregatedCarrier) carrier else return
        val mainActivity = getMainActivity() ?: return
        val templateCheckInvoiceDialogHelper = mainActivity.getCheckInvoiceDialogHelper() ?: return

        // With a lock number set and the check enabled, a DeleteDialogCallback is registered
        // before the invoice view is shown, and its onCheckPassed later opens the carrier's
        // invoices in InvoiceFragment. Otherwise the invoices are shown directly, together with a
        // message that names the carrier.
        if (templateCheckInvoiceDialogHelper.hasLockNumber() &&
            templateCheckInvoiceDialogHelper.isEnabled()
        ) {
            templateCheckInvoiceDialogHelper.setListener(
                DeleteDialogCallback(
                    templateCheckInvoiceDialogHelper = templateCheckInvoiceDialogHelper,
                    carriersManagementFragment = this,
                    carrierModel = item
                )
            )

            mainActivity.showCarrierInvoice(item.toCarrierItem())
            templateCheckInvoiceDialogHelper.setCurrentTab(IMTab.CardCarrier)
        } else {
            mainActivity.showCarrierInvoice(item.toCarrierItem())
            AppUtils.showMessage(mActivity, "查看 ${item.carrierName} 所有發票")
        }
    }

    private fun initEditButton() {
        getEditButton()?.run {
            // The button requests the tutorial; the LaunchedEffect in ScreenContent then starts
            // the session and clears the request.
            setOnClickListener { viewModel.uiState.setTutorialRequested(true) }
        }
    }

    private fun initMenuButton() {
        // Nothing is wired when getMenuButton yields no view.
        val navMenu = getMenuButton() ?: return
        // Page 0 selects the primary items and any other page selects the secondary ones; inside
        // apply, this is the popup that the click handler dismisses.
        primaryMenuPopup = buildPopupMenu(requireContext(), navMenu, 0).apply {
            setOnItemClickListener { parent, view, position, id ->
                onPrimaryMenuItemClick(this, this@CarrierManagementFragment, parent, view, position, id)
            }
        }
        secondaryMenuPopup = buildPopupMenu(requireContext(), navMenu, 1).apply {
            setOnItemClickListener { parent, view, position, id ->
                onSecondaryMenuItemClick(this, parent, view, position, id)
            }
        }
        // One button serves two purposes: it commits the order while reordering and otherwise
        // opens the primary menu. The secondary popup is never shown from here.
        navMenu.setOnClickListener {
            if (viewModel.uiState.isReordering()) {
                commitReordering()
            } else {
                primaryMenuPopup?.show()
            }
        }
    }

    private fun getEditButton() = null as? ImageView
    private fun getMenuButton() = null as? ImageView

    override fun getAppLinkKey() =
        "carrier"

    /**
     * Only AppLinkType.Main.Carrier is handled. A numeric articleId wins over carrierPage: if a
     * CarrierWebTutorial entry had articleId 12, the link "12" would open that tutorial, and with
     * no matching entry it opens the FAQ article with id=12. A non-numeric articleId falls through
     * to the carrierPage branch.
     */
    override fun onAppLink(linkType: AppLinkType) {
        super.onAppLink(linkType)

        if (linkType is AppLinkType.Main.Carrier) {
            val articleId = linkType.articleId
            val articleIdInt = articleId?.toIntOrNull()
            val carrierPageTitle = linkType.carrierPage

            when {
                articleIdInt != null -> {
                    // 首先搜尋是否存在 web page 的教學
                    val enumeratedCarrierWebTutorial = CarrierWebTutorial
                        .values()
                        .find { it.articleId == linkType.articleId?.toIntOrNull() }

                    if (enumeratedCarrierWebTutorial != null) {
                        openCarrierTutorial(enumeratedCarrierWebTutorial)
                    } else {
                        openWebPage(
                            title = "歸戶教學",
                            url = "https://www.einvoice-faq.example/faq/article?id=$articleIdInt"
                        )
                    }
                }

                carrierPageTitle != null -> {
                    // Both sides are lowercased with the same locale, so the match ignores case
                    // only; the page value must otherwise equal one of the two literals as
                    // written, and any other value opens nothing.
                    val lowercasePageTitle = carrierPageTitle.toLowerCase(LocaleList.current)
                    val enumeratedCarrierWebTutorial = when {
                        lowercasePageTitle == "CrossBorderE-Commerce".toLowerCase(LocaleList.current) -> {
                            // 跨境e商務
                            CarrierWebTutorial.CrossBorder
                        }

                        lowercasePageTitle == "credictcard".toLowerCase(LocaleList.current) -> {
                            // 信用卡
                            CarrierWebTutorial.CreditCard
                        }

                        else -> {
                            // We currently don't support other web tutorial with this link type
                            null
                        }
                    }

                    if (enumeratedCarrierWebTutorial != null) {
                        openCarrierTutorial(enumeratedCarrierWebTutorial)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The agent URL is built on every call, though only the two card branches use it. CrossBorder
     * starts the native activity under 300, and CreditCard and CostcoCreditCard open the web page
     * under 350. Every other entry goes to GenericWebAggregateActivity under 300. For CreditCard
     * the URL gains action=credit_card_carrier; appendQueryParameter adds it with ? or & as the
     * agent URL requires.
     */
    private fun openCarrierTutorial(enumeratedCarrierWebTutorial: CarrierWebTutorial) {
        val addCarrierUrl = AgentUrlUtils
            .buildAgentUrl("https://www.invoice-app.example/einv/add-carrier")

        when (enumeratedCarrierWebTutorial) {
            CarrierWebTutorial.CrossBorder -> {
                AnalysisLogHelper.logEvent("carrier_CrossBorderE-Commerce")
                startActivityForResult(
                    Intent(mActivity, AddNewOverseaECommerceActivity::class.java),
                    300
                )
            }

            CarrierWebTutorial.CreditCard -> {
                openWebPage(
                    title = "信用卡載具歸戶",
                    requestCode = 350,
                    url = Uri.parse(addCarrierUrl).buildUpon()
                        .appendQueryParameter("action", "credit_card_carrier")
                        .build()
                        .toString()
                )
            }

            CarrierWebTutorial.CostcoCreditCard -> {
                openWebPage(
                    title = "Costco聯名卡載具歸戶",
                    requestCode = 350,
                    url = Uri.parse(addCarrierUrl).buildUpon()
                        .appendQueryParameter("action", "costco_carrier")
                        .build()
                        .toString()
                )
            }

            else -> {
                GenericWebAggregateActivity.startForResult(this, enumeratedCarrierWebTutorial, 300)
            }
        }
    }

    /**
     * No request code is passed, so closing this page triggers no sync; useWebTitle false keeps
     * the title from resources.
     */
    private fun openQaPage() {
        openWebPage(
            title = getString(R.string.aggregate_carrier_QA),
            useWebTitle = false,
            url = getString(R.string.aggregate_carrier_QA_url)
        )
    }

    /**
     * Other opens the carrier search; any other item whose tutorial is null does nothing.
     */
    private fun handleMenuItem(menuItem: CarrierMenuItem) {
        when (menuItem) {
            CarrierMenuItem.Other -> {
                val activity = requireContext()
                val intent = Intent(activity, CarrierSearchActivity::class.java)
                startActivity(intent)
            }

            else -> {
                val carrierWebTutorial = menuItem.tutorial
                    ?: return

                openCarrierTutorial(carrierWebTutorial)
            }
        }
    }

    /**
     * Positions follow the order of PRIMARY_MENU_ITEMS, 0 for sorting or deletion and 1 for
     * syncing, so reordering that array changes what each row does. The popup is dismissed first;
     * parent, view and id are ignored.
     */
    private fun onPrimaryMenuItemClick(
        primaryMenuPopup: ListPopupWindow,
        carriersManagementFragment: CarrierManagementFragment,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        primaryMenuPopup.dismiss()
        if (position == 0) {
            // 載具排序
            carriersManagementFragment.enterEditMode()
        } else if (position == 1) {
            // 同步最新歸戶狀態
            carriersManagementFragment.syncCarriers(isTabSelected = true, showLoadingWheel = true)
        }
    }

    /**
     * Only dismisses the popup; choosing the membership card item starts nothing.
     */
    private fun onSecondaryMenuItemClick(
        secondaryMenuPopup: ListPopupWindow,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        secondaryMenuPopup.dismiss()
    }

    /**
     * The job lives in viewModelScope, so the sync completes even if this fragment is gone. The
     * follow-up tutorial runs only while the fragment is still added, because starting an activity
     * from a detached fragment throws.
     */
    private fun syncCarriers(
        isTabSelected: Boolean,
        carrierWebTutorial: CarrierWebTutorial? = null,
        showLoadingWheel: Boolean,
    ) {
        syncJob = viewModel.viewModelScope.launch {
            viewModel.syncCarriers(carrierListService, isTabSelected, showLoadingWheel)

            if (carrierWebTutorial != null && isAdded) {
                openCarrierTutorial(carrierWebTutorial)
            }
        }
    }

    /**
     * With a request code, the result comes back through onActivityResult; without one, no result
     * is delivered.
     */
    private fun openWebPage(title: String, requestCode: Int? = null, useWebTitle: Boolean = false, url: String) {
        val intent = Intent(
            this@CarrierManagementFragment.requireContext(),
            MoneyWebActivity::class.java
        )
        intent.putExtra("KEY_WEB_TITLE", title)
        intent.putExtra("KEY_WEB_URL", url)
        intent.putExtra("KEY_WEB_USE_WEBPAGE_TITLE", useWebTitle)

        if (requestCode != null) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
    }

    /**
     * For 300, only a RESULT_OK that carries both a tutorial and isReloadNeeded starts a sync, and
     * that sync then opens the tutorial again. For example, CreditCard with reload true syncs with
     * the wheel and then opens the credit card page under 350, whose return triggers one more
     * sync. The completion toast appears on any RESULT_OK, even without an intent. 350 syncs
     * whatever the result code was, and other codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            300 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var carrierWebTutorial: CarrierWebTutorial? = null

                    if (intent != null) {
                        (intent.getSerializableExtra("carrierWebTutorial") as? CarrierWebTutorial)?.let {
                            carrierWebTutorial = it
                        }

                        val isReloadNeeded = intent.getBooleanExtra("isReloadNeeded", false)
                        if (carrierWebTutorial != null && isReloadNeeded) {
                            syncCarriers(isTabSelected = true, carrierWebTutorial = carrierWebTutorial, showLoadingWheel = true)
                        }
                    }

                    AppUtils.showToast(requireContext(), "載具歸戶完成")
                }
            }

            350 -> {
                syncCarriers(isTabSelected = true, carrierWebTutorial = null, showLoadingWheel = true)
            }
        }
    }

    /**
     * Holds the fragment strongly until the helper drops the listener. When the check passes, it
     * shows the carrier's invoices in InvoiceFragment and switches the helper to InvoiceList; when
     * no InvoiceFragment is found, it does nothing.
     */
    class DeleteDialogCallback(
        private val templateCheckInvoiceDialogHelper: TemplateCheckInvoiceDialogHelper,
        private val carriersManagementFragment: CarrierManagementFragment,
        private val carrierModel: CarrierModel
    ) : CheckInvoiceDialogHelperCallback {
        override fun onCheckPassed() {
            carriersManagementFragment.getInvoiceFragment()?.let { invoiceFragment ->
                invoiceFragment.showCarrierInvoices(carrierModel.toCarrierItem())
                templateCheckInvoiceDialogHelper.setCurrentTab(IMTab.InvoiceList)
            }
        }
    }

    /**
     * Read by screenContent: a fetch starts only when this is null or its job is no longer active.
     */
    private var loadingJob: Job? = null

    /**
     * The grandparent fragment, cast to InvoiceFragment; it is null for any other nesting.
     */
    private val tabController: InvoiceFragment?
        get() = parentFragment?.parentFragment as? InvoiceFragment

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    private val contextReference: Activity
        get() = requireActivity()

    /**
     * Unlike ScreenContent, this observer sets the pause flag from every event: it is true only
     * for ON_PAUSE, so an ON_STOP after a pause turns it back to false. The tutorial manager here
     * is created and remembered locally instead of being taken from LocalTutorialSessionManager.
     */
    @Composable
    private fun screenContent() {
        val context = LocalContext.current
        val localLifecycleOwner = LocalLifecycleOwner.current
        var isLifecycleOnPause by remember { mutableStateOf(false) }
        val tutorialSessionManager = remember { TutorialSessionManager() }
        val tutorialSessionIdentifier = TutorialSessionManager.CARD_CARRIER_TAB
        val delegate = remember { CarrierManagementScreenDelegate(this) }

        DisposableEffect(localLifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                isLifecycleOnPause = event == Lifecycle.Event.ON_PAUSE
            }
            localLifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                localLifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // On each resume, a screen view is logged only while the fragment is visible, and a forced
        // fetch starts only when the view model needs a load and no earlier load is active.
        LaunchedEffect(localLifecycleOwner) {
            localLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (isVisible) {
                    AnalyticsHelper.logScreenView(context, "載具管理頁面")
                }

                if (viewModel.needsLoad()) {
                    val activeJob = loadingJob
                    if (activeJob?.isActive != true) {
                        fetchCarrierList(forceRefresh = true, updateCardPosStatic = false)
                    }
                }
            }
        }

        // Keyed on Unit, so it runs once each time this composable enters the composition.
        LaunchedEffect(Unit) {
            tutorialSessionManager.updateState(
                tutorialSessionIdentifier,
                viewModel.carrierState().getCarrierTypeDisplayOf(),
                false
            )
        }

        AnimatedVisibility(visible = viewModel.carrierState().isReorderMode()) {
            CarrierReorderScreen(
                carriers = viewModel.carrierState(),
                delegate = delegate
            )
        }

        // Leave reorder mode when the screen gets paused
        LaunchedEffect(isLifecycleOnPause) {
            if (isLifecycleOnPause) {
                viewModel.carrierState().setReorderMode(false)
            }
        }

        // The handler is enabled only in reorder mode, so back presses otherwise reach the usual
        // handling; leaving this way also marks the list as needing a load, which the next resume
        // picks up.
        BackHandler(enabled = viewModel.carrierState().isReorderMode()) {
            viewModel.carrierState().setReorderMode(false)
            viewModel.setNeedsLoad(true)
        }
    }

    private fun fetchCarrierList(
        forceRefresh: Boolean,
        cardNoHex: String? = null,
        updateCardPosStatic: Boolean = false
    ) {
    }

    /**
     * Used as a plain () -> Unit; each call shows a new InnerWebFragment for the fixed site
     * through the given manager, with no tag.
     */
    private class OpenEinvoiceSiteAction(
        private val fragmentManager: FragmentManager
    ) : () -> Unit {
        override fun invoke() {
            InnerWebFragment("https://www.einvoice.nat.gov.tw/index").show(fragmentManager, null)
        }
    }

    /**
     * Differs from the other syncCarriers by its parameters. It requests the "3J0002" carrier list
     * with the barcode and verify code from CarrierSingleton, mirrors each emission's loading
     * flag, and on success merges the remote list into the local order before saving. It runs in
     * lifecycleScope, so the collection stops when the fragment is destroyed.
     */
    private fun syncCarriers(
        forceRefresh: Boolean,
        preserveOrder: Boolean,
        sampleCarrierToRemove: CarrierWebTutorial
    ) {
        lifecycleScope.launch {
            val barcode = CarrierSingleton.getInstance().getBarcode()
            val verifyCode = CarrierSingleton.getInstance().verifyCode
            val req = RemoteCarrierListService.CarrierRequest(
                carrierType = "3J0002",
                barcode = barcode,
                verifyCode = verifyCode,
                forceRefresh = forceRefresh
            )
            carrierListService.createFetchCarrierListFlow(
                req = req,
                needClearData =  false
            )
                .catch {
                    viewModel.reorderState.isLoading = false
                 }
                .collect { data ->
                    viewModel.reorderState.isLoading = data.isLoading
                    // Each successful emission shows the toast, merges and saves again, and turns
                    // auto sync off before the merged list is stored.
                    if (data.isSuccess) {
                        AppUtils.showShortToast(requireActivity(), "歸戶狀態同步完成")
                        val carrierModels = viewModel.reorderState.carriers
                        val remoteCarrierModels = data.list.map { it.toCarrierModel() }
                        val mergedCarriers =
                            CarrierListMerger.mergeCarrierModels(
                                context = requireActivity(),
                                localCarriers = carrierModels,
                                remoteCarriers = remoteCarrierModels,
                                preserveOrder = preserveOrder,
                                sampleCarrierToRemove = sampleCarrierToRemove,
                            )
                        viewModel.setCarrierAutoSync(false)
                        viewModel.saveCarriers(mergedCarriers)
                    }
                }
        }
    }

    companion object {
        private val ALL_MENU_ITEMS = arrayOf(
            "變更排序/刪除載具",
            "同步最新歸戶狀態",
            "同步最新會員卡狀態"
        )

        /**
         * The order of these entries must match the positions handled in onPrimaryMenuItemClick.
         */
        private val PRIMARY_MENU_ITEMS = arrayOf(
            "變更排序/刪除載具",
            "同步最新歸戶狀態"
        )

        private val SECONDARY_MENU_ITEMS = arrayOf(
            "同步最新會員卡狀態"
        )

        /**
         * A page of 0 uses the primary items and any other value uses the secondary ones. The
         * popup is modal, so it takes all touch input while shown, and its content width comes
         * from measureMaxItemWidth, which makes it as wide as its widest row.
         */
        private fun buildPopupMenu(
            context: Context,
            navMenu: View,
            page: Int
        ): ListPopupWindow {
            return ListPopupWindow(context).also { simpleListPopupWindow ->
                val mAdapter = ArrayAdapter<String>(
                    context,
                    R.layout.list_carrier_popup_menu,
                    R.id.tv_name,
                    if (page == 0) getPrimaryMenuItems() else getSecondaryMenuItems()
                )
                simpleListPopupWindow.anchorView = navMenu
                simpleListPopupWindow.setAnimationStyle(R.style.PopupAnimation)
                simpleListPopupWindow.isModal = true
                simpleListPopupWindow.setDropDownGravity(Gravity.CENTER)
                simpleListPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                simpleListPopupWindow.setContentWidth(measureMaxItemWidth(context, mAdapter))
                simpleListPopupWindow.setAdapter(mAdapter)
            }
        }

        fun getPrimaryMenuItems() = PRIMARY_MENU_ITEMS

        fun getSecondaryMenuItems() = SECONDARY_MENU_ITEMS

        /**
         * Each row is measured with unconstrained specs. A row view is passed back as convertView
         * while the view type stays the same and is dropped when the type changes, and one
         * FrameLayout is created lazily so getView has a parent. For example, rows measuring 120
         * and 180 pixels return 180; an empty adapter returns 0.
         */
        fun measureMaxItemWidth(
            context: Context,
            listAdapter: ListAdapter
        ): Int {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val count = listAdapter.count
            var parent: FrameLayout? = null
            var itemView: View? = null
            var maxWidth = 0
            var viewType = 0

            for (position in 0 until count) {
                val positionType = listAdapter.getItemViewType(position)
                if (positionType != viewType) {
                    itemView = null
                    viewType = positionType
                }

                if (parent == null) {
                    parent = FrameLayout(context)
                }
                itemView = listAdapter.getView(position, itemView, parent)
                itemView.measure(widthSpec, heightSpec)

                val measuredWidth = itemView.measuredWidth
                if (measuredWidth > maxWidth) {
                    maxWidth = measuredWidth
                }
            }

            return maxWidth
        }

        /**
         * The listener is set before execute so the result cannot be missed, and onResult must
         * fire once, since resuming a continuation twice throws. suspendCoroutine ignores
         * cancellation, so the caller waits until onResult arrives.
         */
        private suspend fun CarrierListGetAsync.awaitResult(): Pair<Boolean, List<CarrierItem>> {
            return coroutineScope {
                suspendCoroutine { continuation ->
                    setListener(object : CarrierListGetAsync.ResultListener {
                        override fun onResult(success: Boolean, list: List<CarrierItem>) {
                            continuation.resume(success to list)
                        }
                    })
                    execute()
                }
            }
        }
    }
}

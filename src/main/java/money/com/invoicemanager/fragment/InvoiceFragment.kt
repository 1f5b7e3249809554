/*
 * Shows the invoice list tab as Compose content inside a fragment and links its screen callbacks
 * to the invoice list view model and the hosting main activity. Screen actions arrive through a
 * delegate of lambdas, which either change the view model's screen state or open other screens.
 * Three launched effects watch that state: the search query becomes a text filter in carrierState,
 * a change of period or filter sends a reload action, and a change of period scrolls the list back
 * to the top. The list is also refreshed when a barcode sync event is not loading, when the tab is
 * shown again and when the detail screen returns RESULT_OK. Showing the tab may first raise the
 * lock dialog.
 */
package money.com.invoicemanager.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import carrier.AppLinkFragment
import invoice2.InvoiceCellItem
import invoice2.InvoiceListQuery
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import money.com.invoicemanager.activity.AnalysisActivity
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.invoice.presentation.InvoiceListRoute
import money.com.invoicemanager.feature.invoice.presentation.InvoiceListScreenDelegate
import money.com.invoicemanager.feature.invoice.presentation.viewmodel.InvoiceListAction
import money.com.invoicemanager.feature.invoice.presentation.viewmodel.InvoiceListViewModel
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.MainViewModel
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.LockAccess
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.utils.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InvoiceFragment : AppLinkFragment() {
    companion object

    /**
     * Its screenState holds the period, query, filter and list scroll state that the composition
     * below reads and writes.
     */
    val invoiceListViewModel: InvoiceListViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Emits each non-null view lifecycle owner, so the sync collection below starts anew
        // whenever the fragment's view is recreated.
        val flow = viewLifecycleOwnerLiveData.asFlow().mapNotNull { it }

        lifecycleScope.launch {
            // Restart for every new view lifecycle owner
            flow.collectLatest { owner ->
                val barcodeSyncEventFlow = mainViewModel.barcodeSyncFlow
                // Launched in the view owner's scope rather than as a child of collectLatest, so
                // this collection ends when that view lifecycle is destroyed.
                owner.lifecycleScope.launch {
                    barcodeSyncEventFlow.collectLatest { event ->
                        if (!event.rawValue.isLoading) {
                            // The flow is a StateFlow, which hands its current value to each new
                            // collector, so a new view refreshes once at once unless a sync is
                            // loading. Later events refresh only when isLoading is false.
                            invoiceListViewModel.refreshInvoices()
                        }
                    }
                }
            }
        }
    }

    /**
     * Scoped to the hosting activity rather than this fragment, so the same instance outlives view
     * recreation.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val dataUtil: IntentFactory by inject()

    /** The detail page ends with RESULT_OK once it deleted its invoice. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) invoiceListViewModel.refreshInvoices()
        }

    /**
     * The list filter: null for none, Text for a typed keyword, or Carrier for a chosen carrier.
     * Being Compose state, each change restarts the reload effect keyed on it.
     */
    private var carrierState: MessageContent? by mutableStateOf(null)
    /**
     * Separate from screenState.searchQuery, which the composition reacts to; here only
     * hasSearchQuery reads it.
     */
    var searchQuery: String? by mutableStateOf(null)
    /**
     * Null when the host is not MainActivity, and every call made through it is then skipped.
     */
    private val mainActivity: MainActivity? get() = activity as? MainActivity

    fun openCardCarrierTab() {
        // Clearing the view model's query lets the query effect drop a keyword filter the next
        // time the composition runs.
        invoiceListViewModel.screenState.searchQuery = null
        mainActivity?.selectTab(IMTab.CardCarrier)
    }

    private fun onCloudToolTipClick() {
        val period = invoiceListViewModel.invoicePeriod.periodString
        mainActivity?.showCloudToolTip(requireContext(), period, false)
    }

    private fun onDeleteTraditionalInvoiceRequest(invoice: InvoiceCellItem) {
        invoiceListViewModel.deleteInvoice(invoice.invoiceNumber, invoice.invoicePeriod.periodString)
        AnalyticsHelper.logEvent(hostActivity, "刪除傳統發票")
    }

    /**
     * Logs the click with from set to "bonus" when the invoice has a campaign and "normal"
     * otherwise. A new invoice is then marked old, and the detail screen opens through
     * detailLauncher. The three branches differ only in the third to fifth arguments: no filter
     * passes three empty strings, a Text filter passes its text third, and a Carrier filter passes
     * its id fourth and its type fifth.
     */
    private fun onInvoiceClicked(invoice: InvoiceCellItem, carrier: MessageContent?) {
        analyticsTracker.track(
            AnalyticsEvent(
                type = "Invoice_Datalist_clicked",
                params = listOf(
                    AnalyticsEvent.Param(key = "from",
                        value = if (invoice.invoiceCampaign == null) "normal" else "bonus"),
                ),
            )
        )
        if (invoice.isNew)
            invoiceListViewModel.updateInvoiceToOld(invoice.invoiceNumber, invoice.invoicePeriod.periodString)

        when (carrier) {
            null -> {
                detailLauncher.launch(
                    dataUtil.createNewInvoiceDetailIntent(
                        invoice.invoiceNumber,
                        invoice.invoicePeriod.periodString,
                        "",
                        "",
                        "",
                        true
                    )
                )
            }

            is MessageContent.Text -> {
                detailLauncher.launch(
                    dataUtil.createNewInvoiceDetailIntent(
                        invoice.invoiceNumber,
                        invoice.invoicePeriod.periodString,
                        carrier.text,
                        "",
                        "",
                        true
                    )
                )
            }

            is MessageContent.Carrier -> {
                detailLauncher.launch(
                    dataUtil.createNewInvoiceDetailIntent(
                        invoice.invoiceNumber,
                        invoice.invoicePeriod.periodString,
                        "",
                        carrier.carrierId,
                        carrier.carrierType,
                        true
                    )
                )
            }
        }
        // Runs after the detail launch on every branch.
        mainActivity?.setUnlockPending()
    }

    private fun onInvoiceAnalysisClick() {
        analyticsTracker.track(
            AnalyticsEvent(
                type = "invoice_analysis", params = listOf(
                    AnalyticsEvent.Param("from", "button")
                )
            )
        )
        // Started directly rather than through a result launcher, so returning from analysis
        // triggers no refresh here.
        requireActivity().startActivity(
            Intent(
                requireContext(), AnalysisActivity::class.java
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so each
            // recreated view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Composables below that read LocalAnalyticsHelper get this tracker.
                CompositionLocalProvider(LocalAnalyticsHelper provides analyticsTracker) {
                    IMTheme {
                        // The current sync result is available on the first frame and passed to
                        // the route as barcodeSyncResult.
                        val barcodeSyncEvent by mainViewModel.barcodeSyncFlow.collectAsState()

                        // Callbacks are positional, so their order must match
                        // InvoiceListScreenDelegate's parameters. The item click ignores its first
                        // argument and passes the view model's current filter, not carrierState.
                        // The money formatter goes through BigDecimal.toPlainString, so a Double
                        // such as 1.0E7 reaches formatMoney as "10000000" rather than in exponent
                        // form.
                        val delegate = InvoiceListScreenDelegate(
                            this@InvoiceFragment::onCloudToolTipClick,
                            { carrierState = null },
                            { _, item ->
                                onInvoiceClicked(item, invoiceListViewModel.screenState.filter)
                            },
                            this@InvoiceFragment::onDeleteTraditionalInvoiceRequest,
                            { amount: Number ->
                                DateUtils.formatMoney(amount.toDouble().toBigDecimal().toPlainString())
                            },
                            {
                                // Replacing screenState.invoicePeriod with the previous or next
                                // period restarts both the reload and the scroll-to-top effects
                                // below.
                                val state = invoiceListViewModel.screenState
                                state.invoicePeriod = state.invoicePeriod.previous()
                            },
                            {
                                val state = invoiceListViewModel.screenState
                                state.invoicePeriod = state.invoicePeriod.next()
                            },
                            this@InvoiceFragment::onInvoiceAnalysisClick,
                            {
                                AnalysisLogHelper.logEvent("barcode_synchronize")
                                // The list is not refreshed here; that happens when the sync flow
                                // collected in onCreate reports an event that is not loading.
                                mainViewModel.getCloudInvoiceHeaders(true)
                            },
                        )

                        // Runs on first composition and on each query change. With query "abc" the
                        // filter becomes Text("abc"). With "" it becomes null, and because the
                        // query is non-null a chosen carrier is cleared too. With null a Text
                        // filter is cleared but a Carrier is kept.
                        LaunchedEffect(invoiceListViewModel.screenState.searchQuery) {
                            val query = invoiceListViewModel.screenState.searchQuery
                            // Step 1: compute the new state
                            val newState =
                                query?.takeIf { it.isNotEmpty() }?.let { MessageContent.Text(it) }

                            // Step 2: assign it to the actual mutable state property; a carrier chosen while this
                            // tab's view did not exist yet is kept until a query is typed or cleared
                            if (query != null || carrierState !is MessageContent.Carrier) carrierState = newState
                        }

                        // Sends Reload on first composition and whenever the period or filter
                        // changes. If both change before the next recomposition, the effect
                        // restarts once and sends one action.
                        LaunchedEffect(invoiceListViewModel.screenState.invoicePeriod, carrierState) {
                            val period = invoiceListViewModel.screenState.invoicePeriod
                            invoiceListViewModel.actionHandler(
                                InvoiceListAction.Reload(
                                    query = InvoiceListQuery(
                                        filterConfig = carrierState,
                                        period = period
                                    )
                                )
                            )
                        }

                        // Keyed only on the period, so picking a filter keeps the scroll position
                        // while changing period jumps to the first item.
                        LaunchedEffect(invoiceListViewModel.screenState.invoicePeriod) {
                            invoiceListViewModel.screenState.listState.scrollToItem(0)
                        }

                        InvoiceListRoute(
                            screenState = invoiceListViewModel.screenState,
                            barcodeSyncResult = barcodeSyncEvent.rawValue,
                            delegate = delegate
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the fragment's own searchQuery, not the screen state; null and "" both count as no
     * query.
     */
    fun hasSearchQuery(): Boolean {
        return !searchQuery.isNullOrEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    /**
     * Starts at false, so a freshly created view counts as shown. Only onHiddenChanged writes it;
     * onViewCreated observes the read-only alias.
     */
    private var hiddenState = MutableLiveData(false)
    private val hiddenStateLiveData: LiveData<Boolean> = hiddenState
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState.value = hidden
        // The view stays while hidden: load the list again for what was added meanwhile.
        if (!hidden) invoiceListViewModel.refreshInvoices()
    }

    /**
     * Null when the host is not MainActivity, and the lock check below is then skipped.
     */
    private val tabController: LockVerifyHelper?
        get() = mainActivity?.unlockDialogHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so each view gets its own observer. LiveData hands the
        // current value to an observer once it becomes active, so a visible new view also runs the
        // check once.
        hiddenStateLiveData.observe(viewLifecycleOwner) { hidden ->
            if (!hidden) { // this tab is being shown
                // Posted so the check runs on a later pass of the main loop, not inside the
                // hidden-state change.
                view.post {
                    tabController?.let { unlockHelper ->
                        if (unlockHelper.hasLockNumber() && unlockHelper.isEnabled()) {
                            // Set before the dialog is shown. Dismissal and entered codes are
                            // ignored; only success calls disable on the helper.
                            unlockHelper.setListener(object : LockVerifyHelper.LockVerifyListener {
                                override fun onDismiss() {}
                                override fun onCodeEntered(code: String) {}
                                override fun onSuccess() {
                                    unlockHelper.disable()
                                }
                            })
                            // Uses FILTER access while the screen is filtering by keyword,
                            // otherwise INVOICE.
                            unlockHelper.showLockDialog(if (invoiceListViewModel.screenState.isFilteringByKeyword) LockAccess.FILTER else LockAccess.INVOICE)
                        }
                    }
                }
            }
        }
    }

    fun onCarrierSelected(item: CarrierItem) {
        // A missing id or type becomes "". If the view is composed, the change restarts the reload
        // effect; otherwise the value waits for the next composition, where the query effect keeps
        // it while the query is null.
        carrierState = MessageContent.Carrier(item.carrierId ?: "", item.carrierType ?: "")
    }

}

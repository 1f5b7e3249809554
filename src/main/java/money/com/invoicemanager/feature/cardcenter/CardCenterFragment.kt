/*
 * Hosts the card and carrier center as a Compose view and wires carrier-management callbacks and
 * member-card actions into CardCenterRoute. Carrier clicks and carrier app links lead to
 * openCarrierTutorial, which starts a native add-carrier activity, a generic aggregation activity,
 * or a web page through openWebPage. Results return through onActivityResult under request codes
 * 300 and 350, which push a new CarriersSyncConfig into mutableState. The composition observes
 * state, so each push recomposes the route with a forced refresh. Aggregated-carrier clicks may
 * first pass through the host's lock verification, and AllInvoicesCallback reacts to its outcome.
 */
package money.com.invoicemanager.feature.cardcenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.InnerWebFragment
import carrier.AppLinkFragment
import money.com.invoicemanager.AppLinkType
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.activity.aggregate.GenericWebAggregateActivity
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.aggregate_carriers.presentation.AddNewOverseaECommerceActivity
import money.com.invoicemanager.feature.carrier.domain.model.CarrierMenuItem
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierItem
import money.com.invoicemanager.feature.carrier.presentation.CarrierDeletionDialogFragment
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierSearchActivity
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.feature.membercard.AddMemberCardActivity
import money.com.invoicemanager.feature.membercard.MemberCardDetailActivity
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.DialogUtils
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.utils.AgentUrlUtils
import money.com.invoicemanager.utils.AppUtils
import org.koin.android.ext.android.inject

class CardCenterFragment : AppLinkFragment() {

    /**
     * Only onActivityResult writes this, and state exposes it read-only to the composition. It
     * holds no value until the first qualifying result, so syncConfig starts as null.
     */
    private val mutableState: MutableLiveData<CarriersSyncConfig> = MutableLiveData()
    internal val state: LiveData<CarriersSyncConfig> = mutableState

    /**
     * inject() gives a lazy Koin delegate, so the tracker is resolved on the first read of
     * analytics inside setContent.
     */
    private val analyticsLazy: Lazy<AnalyticsTracker> = inject()
    private val analytics: AnalyticsTracker
        get() = analyticsLazy.value

    /**
     * Null when the host is not a MainActivity; every use below either returns early or passes
     * null along.
     */
    private val mainActivity: MainActivity?
        get() = hostActivity as? MainActivity

    private val invoiceFragment: InvoiceFragment?
        get() = mainActivity?.invoiceFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle, so the composition follows the
            // fragment's view rather than the fragment and is rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IMTheme {
                    CompositionLocalProvider(
                        LocalAnalyticsHelper provides analytics
                    ) {
                        // Yields null until mutableState has been set, matching the initial null
                        // syncConfig.
                        val carriersSyncState = state.observeAsState()

                        val context = LocalContext.current

                        val hostActivity = mainActivity
                        // If any link in this chain is null, currentTab is null and isTabSelected
                        // below is false.
                        val currentTab = hostActivity?.binding?.composeTabLayout?.tabState?.selectedTab

                        // Reordering is refused for the carrier whose carrierId equals the
                        // logged-in user id and for carrierType "3J0002"; every other carrier may
                        // be moved.
                        val carrierManagementScreenDelegate =
                            CarrierManagementScreenDelegate(
                                onCarrierAggregationQuestionClick = ::onCarrierAggregationQuestionClick,
                                onCarrierAggregationItemClick = ::onCarrierAggregationItemClick,
                                onUserCarrierClick = ::onUserCarrierClick,
                                onCarrierItemDeleteClick = { onCarrierItemDeleteClick() },
                                canReorderCarrierItem = { carrierModel: CarrierModel ->
                                    carrierModel.carrierId != MemberHelper.getUserId(
                                        context
                                    ) && carrierModel.carrierType != "3J0002"
                                }
                            )

                        CardCenterRoute(
                            isTabSelected = currentTab == IMTab.CardCarrier,
                            initialPage = CardCenterContentType.Carrier.page,
                            delegate = carrierManagementScreenDelegate,
                            syncConfig = carriersSyncState.value,
                            onMemberCardAddRequest = {
                                if (!AppUtils.isRateLimited1000A()) {
                                    // Runs only when AppUtils.isRateLimited1000A() returns false,
                                    // so a rejected tap neither logs the event nor opens the add
                                    // screen.
                                    AnalyticsHelper.logEvent(hostActivity, "新增會員卡")
                                    val intent = Intent(activity, AddMemberCardActivity::class.java)
                                    startActivity(intent)
                                }
                            },
                            onMemberCardClick = { barcode: String, memberCard: MemberCard, isMember: Boolean ->
                                DialogHelper.showMemberCardDialog(
                                    context,
                                    barcode,
                                    memberCard,
                                    isMember
                                ) { isToMemberCardDetail: Boolean ->
                                    if (isToMemberCardDetail) {
                                        // Reached only when the dialog callback reports true; a
                                        // false result leaves the list without navigation.
                                        AnalyticsHelper.logEvent(hostActivity, "管理卡片")
                                        val detailIntent =
                                            Intent(
                                                hostActivity,
                                                MemberCardDetailActivity::class.java
                                            )
                                        // These extra keys have to match the ones
                                        // MemberCardDetailActivity reads; the card itself travels
                                        // under "data".
                                        detailIntent.putExtra("data", memberCard)
                                        detailIntent.putExtra("noAdd", true)
                                        detailIntent.putExtra("isFromList", true)
                                        startActivity(detailIntent)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun markLoaded() {
        super.markLoaded()
        // Logs the screen view each time the base class marks the fragment as loaded, after its
        // own handling.
        AnalyticsHelper.logScreenView(hostActivity, "載具管理頁面")
    }

    /**
     * Fixed key handed to the base class's app-link handling.
     */
    override fun getAppLinkKey(): String? = "carrier"

    override fun onAppLink(linkType: AppLinkType) {
        super.onAppLink(linkType)

        when (linkType) {
            is AppLinkType.Main.Carrier -> {
                // A numeric articleId wins: if it matches a CarrierWebTutorial articleId, that
                // tutorial is used; otherwise the FAQ article with that id opens and the method
                // returns. For example, articleId "42" with no matching tutorial opens FAQ article
                // 42, while "abc" parses to null and pageName decides instead.
                val tutorial = linkType.articleId?.toIntOrNull()?.let { id ->
                    CarrierWebTutorial.values().find {
                        it.articleId == linkType.articleId.toIntOrNull()
                    } ?: run {
                        // Opened without a request code, so closing this page triggers no reload.
                        openWebPage("歸戶教學", null, false, "https://www.faq-host.example/faq/article?id=$id")
                        return
                    }
                } ?: run {
                    // A link with no pageName is ignored. Unknown names also return; "CREDICTCARD"
                    // lowercases to "credictcard" and selects CreditCard.
                    val page = linkType.pageName ?: return
                    // case-insensitive match of the requested carrier page
                    when (page.toLowerCase(Locale.current)) {
                        "CrossBorderE-Commerce".toLowerCase(Locale.current) -> CarrierWebTutorial.CrossBorder
                        "credictcard".toLowerCase(Locale.current) -> CarrierWebTutorial.CreditCard
                        else -> return
                    }
                }

                // Reached only when a tutorial was resolved, because every fallback above has
                // already returned.
                openCarrierTutorial(tutorial)
            }

            else -> {}
        }
    }

    private fun onCarrierAggregationQuestionClick() {
        // Opened without a request code, so returning from the QA page does not touch
        // mutableState.
        val url = requireContext().getString(R.string.aggregate_carrier_QA_url)
        val title = requireContext().getString(R.string.aggregate_carrier_QA)
        openWebPage(title = title, url = url)
    }

    private fun onCarrierItemDeleteClick() {
        // Does nothing when the fragment is detached and activity is null. Once a deletion
        // completes, onDeleted shows an InnerWebFragment through the same fragment manager.
        activity?.supportFragmentManager?.let { fragmentManager ->
            CarrierDeletionDialogFragment()
                .apply {
                    this.onDeleted = {
                        InnerWebFragment(
                            "https://www.einvoice.nat.gov.tw/index"
                        ).show(fragmentManager, null)
                    }
                }
                .show(fragmentManager, "CarrierDeletionDialog")
        }
    }

    private fun onCarrierAggregationItemClick(item: CarrierMenuItem) {
        // Other opens carrier search; any other item opens its tutorial, and an item whose
        // tutorial is null returns silently.
        if (item == CarrierMenuItem.Other) {
            startActivity(
                Intent(
                    requireContext(),
                    CarrierSearchActivity::class.java
                )
            )
        } else {
            openCarrierTutorial(
                tutorial = item.tutorial ?: return
            )
        }
    }

    private fun onUserCarrierClick(carrier: CarrierModel) {
        // Only aggregated carriers react to a click. A missing MainActivity or unlockDialogHelper
        // aborts the click.
        if (carrier is CarrierModel.AggregatedCarrier) {
            val fragmentActivity = mainActivity ?: return
            val helper = fragmentActivity.unlockDialogHelper ?: return
            // With a lock number set and the lock enabled, the listener is installed before the
            // invoices open, so the verification outcome reaches AllInvoicesCallback and the toast
            // waits for onSuccess. Without the lock, the invoices open and the toast shows at
            // once.
            if (helper.hasLockNumber() && helper.isEnabled) {
                helper.setListener(AllInvoicesCallback(helper, this, carrier))
                fragmentActivity.showCarrierInvoice(carrier.toCarrierItem())
                helper.setCurrentTab(IMTab.CardCarrier)
            } else {
                fragmentActivity.showCarrierInvoice(carrier.toCarrierItem())
                AppUtils.showToastIfAlive(hostActivity, "查看 " + carrier.carrierName + " 所有發票")
            }
        }
    }

    /**
     * Listener for the lock verification started in onUserCarrierClick. The cast in onSuccess
     * holds because only AggregatedCarrier instances are passed in there.
     */
    class AllInvoicesCallback(
        private val lockVerifyHelper: LockVerifyHelper,
        private val fragment: CardCenterFragment,
        private val carrier: CarrierModel,
    ) : LockVerifyHelper.LockVerifyListener {

        override fun onDismiss() {
            // Dismissing without verifying sends the user back to the card-carrier tab of the
            // invoice fragment, or does nothing if the host is not a MainActivity.
            fragment.invoiceFragment?.openCardCarrierTab()
        }

        override fun onSuccess() {
            // Disables the lock through the helper before confirming with the toast.
            lockVerifyHelper.disable()
            AppUtils.showToastIfAlive(
                fragment.hostActivity,
                "查看 " + (carrier as CarrierModel.AggregatedCarrier).carrierName + " 所有發票"
            )
        }

        override fun onCodeEntered(code: String) {
            // Hands the entered code and this listener to DialogUtils.dismissDialog.
            DialogUtils.dismissDialog(this, code)
        }
    }

    private fun openCarrierTutorial(tutorial: CarrierWebTutorial) {
        // The CreditCard and Costco branches derive their URLs from this base by appending an
        // action query parameter, for example action=credit_card_carrier for CreditCard.
        val homepage =
            AgentUrlUtils.addAgentOsToString("https://www.wallet-host.example/einv/add-carrier")
        // Evaluates to a (url, title) pair. Branches that start an activity themselves return
        // early, so only the two web tutorials reach openWebPage.
        val (url, title) = when (tutorial) {
            CarrierWebTutorial.CrossBorder -> {
                AnalysisLogHelper.logEvent("carrier_CrossBorderE-Commerce")
                // Request code 300 routes this result to the 300 branch of onActivityResult.
                startActivityForResult(
                    Intent(hostActivity, AddNewOverseaECommerceActivity::class.java),
                    300
                )
                return
            }

            CarrierWebTutorial.CreditCard -> {
                Uri.parse(homepage).buildUpon().appendQueryParameter(
                    "action",
                    "credit_card_carrier"
                ).build().toString() to "信用卡載具歸戶"
            }

            CarrierWebTutorial.CostcoCreditCard -> {
                Uri.parse(homepage).buildUpon().appendQueryParameter(
                    "action",
                    "costco_carrier"
                ).build().toString() to "Costco聯名卡載具歸戶"
            }

            else -> {
                // Uses the same code 300 as the cross-border flow, so both share one result
                // handler.
                GenericWebAggregateActivity.startForResult(this, tutorial, 300)
                return
            }
        }

        // Code 350 makes the return from this page always force a refresh, whatever its result
        // code.
        openWebPage(title = title, requestCode = 350, url = url)
    }

    /**
     * A null requestCode starts the page without tracking its result; any other value delivers the
     * result to onActivityResult. Named arguments let callers pass these parameters in any order.
     */
    private fun openWebPage(
        title: String,
        requestCode: Int? = null,
        useWebTitle: Boolean = false,
        url: String
    ) {
        val intent = Intent(requireContext(), MoneyWebActivity::class.java)
        // These keys have to match the ones MoneyWebActivity reads.
        intent.putExtra("KEY_WEB_TITLE", title)
        intent.putExtra("KEY_WEB_URL", url)
        intent.putExtra("KEY_WEB_USE_WEBPAGE_TITLE", useWebTitle)
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes get only the super handling.
        when (requestCode) {
            // The completion toast shows for any RESULT_OK, even with null data. State changes
            // only when the tutorial extra is present and isReloadNeeded is true; a result with
            // CreditCard and isReloadNeeded false gives only the toast.
            300 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val tutorial =
                        data.getSerializableExtra("carrierWebTutorial") as? CarrierWebTutorial
                    val shouldReload =
                        data.getBooleanExtra("isReloadNeeded", false)
                    if (tutorial != null && shouldReload) {
                        // The tutorial goes into sampleCarrierToRemove and the existing order is
                        // kept while the list is refreshed.
                        mutableState.setValue(
                            CarriersSyncConfig(
                                preserveOrder = true,
                                sampleCarrierToRemove = tutorial,
                                forceRefresh = true
                            )
                        )
                    }
                }
                AppUtils.showShortToast(requireContext(), "載具歸戶完成")
            }

            350 /* web page */ -> {
                // Ignores resultCode, so a cancelled web page also forces a refresh, with no
                // sample carrier to remove.
                mutableState.setValue(
                    CarriersSyncConfig(
                        preserveOrder = true,
                        sampleCarrierToRemove = null,
                        forceRefresh = true
                    )
                )
            }
        }
    }
}

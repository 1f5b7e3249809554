/*
 * Hosts a two-page pager, with an invoice list page first and an exchange page second, under a
 * title bar whose search, scan, back and sync controls are shown and hidden as the user searches
 * or changes pages. onCreate builds the page list, onCreateView binds the views, and onViewCreated
 * attaches the pager adapter, schedules a delayed review prompt, shows a lock dialog after layout
 * and installs the listeners. The page list and the bound views must therefore exist before
 * onViewCreated runs. A submitted search is pushed into the first page's searchQuery, and that
 * query decides whether the lock dialog asks for FILTER or INVOICE access. Page changes and
 * markLoaded/markUnloaded pass loaded state on to the child pages and drive screen-view logging.
 */
package money.com.invoicemanager.fragment.myinvoice

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import carrier.AppLinkFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.fragment.ExchangeFragment
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.LockAccess
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.view.SlidingTabLayout
import org.koin.android.ext.android.inject
import reporting.ErrorReporter

class MyInvoiceFragment : AppLinkFragment() {
    var viewPager: CustomViewPager? = null
    /**
     * Every method casts index 0 to InvoiceFragment and index 1 to ExchangeFragment, so the order
     * set in onCreate must be kept; a shorter list makes those lookups throw.
     */
    var fragments: MutableList<AppLinkFragment>? = null
    var navBack: RelativeLayout? = null
    var backText: TextView? = null
    var titleView: TextView? = null
    var scanButton: ImageView?= null
    /**
     * Declared lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncButton: ImageView
    var searchingIcon: ImageView?= null
    var searchView:SearchView?= null
    var searchButton:View?= null
    /**
     * Holds the SearchView's own background, captured in onViewCreated. Opening search replaces it
     * with a rounded border, and the close listener puts this one back.
     */
    var searchBackground:Drawable?= null


     private val TAG = "MyInvoiceFragment"

     private val REQUEST_CODE  = 400

    /**
     * All three entries are equal and only index 0 is ever read, so the indicator colour does not
     * depend on the tab position.
     */
    private var tabColors = intArrayOf(-1190057, -1190057, -1190057)

    /**
     * Holds the coroutine that logs the invoice list screen view on each resume of the first page;
     * markLoaded checks it so a second collector is not started.
     */
    private var enterJob: Job? = null
    var title = ""
    /**
     * Persists whether the automatic review prompt has already been requested, so the prompt is
     * attempted at most once while that flag stays set.
     */
    private val reviewState: MyInvoiceViewModel by inject()
    private val intentFactory: IntentFactory by inject()
     var tabColorizer: SlidingTabLayout.TabColorizer = object : SlidingTabLayout.TabColorizer {
        override fun getIndicatorColor(position: Int): Int {
            return tabColors[0]
        }

        override fun getDividerColor(position: Int): Int {
            // The alpha byte is zero, so dividers are fully transparent.
            return Color.parseColor("#00000000")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == this.REQUEST_CODE ){
            val mainFrag = fragments!![0] as InvoiceFragment

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_my_invoice, container, false)
        navBack = view.findViewById<View>(R.id.nav_back) as RelativeLayout
        backText = view.findViewById<View>(R.id.tv_back) as TextView
        viewPager = view
            .findViewById<View>(R.id.viewpager) as CustomViewPager
        searchView = view
            .findViewById<View>(R.id.mSearchView) as SearchView
        titleView = view.findViewById<View>(R.id.nav_tv_title) as TextView
        scanButton = view.findViewById<View>(R.id.nav_iv_scan) as ImageView
        searchingIcon = view.findViewById<View>(R.id.iv_searching) as ImageView
        syncButton = view.findViewById(R.id.nav_iv_sync)

        return view
    }




    /**
     * Runs in the view model's scope and waits 10 seconds first. It then looks for an added
     * MyInvoiceFragment in the parent manager and asks for an in-app review only if the stored
     * flag is unset and the remote config string "isAutoReview" is exactly "true".
     */
    private fun showRatingDialog() {
        reviewState.viewModelScope.launch {
            delay(10000L)
            try {
                val fragments = parentFragmentManager.fragments
                for (i in fragments.indices) {
                    val fragment = fragments[i]
                    if (fragment != null && fragment is MyInvoiceFragment) {
                        if (fragment.isAdded) {
                            if (!reviewState.isMyInvoiceEnabled() && FirebaseRemoteConfig.getInstance().getString("isAutoReview") == "true") {
                                // Context and activity are read from this fragment, not from the
                                // one found in the loop, and each lookup bails out when the
                                // fragment is detached.
                                val context = context ?: return@launch
                                val manager =
                                    ReviewManagerFactory.create(context)
                                val request = manager.requestReviewFlow()
                                request.addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        val reviewInfo = task.result
                                        val host = activity ?: return@addOnCompleteListener
                                        manager.launchReviewFlow(host, reviewInfo)
                                    }
                                }
                                // Set as soon as the request is queued, before the task completes,
                                // so a failed request still counts as prompted.
                                reviewState.setMyInvoiceEnabled(true)
                            }
                        }
                    }
                }
            } catch (e: IllegalStateException) {

            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded && isResumed) {
            // The cast and the !! throw if the host is not a MainActivity or has no unlock helper.
            val helper = (hostActivity as MainActivity).unlockDialogHelper!!
            if (helper.hasLockNumber() && helper.isEnabled) {
                // The query on the first page picks the access level, for example an active search
                // asks for FILTER instead of INVOICE.
                helper.setListener(VisibilityLockCallback(helper))
                val invoiceFrag = fragments!![0] as InvoiceFragment
                if (invoiceFrag.hasSearchQuery()) {
                    helper.showLockDialog(LockAccess.FILTER)
                } else {
                    helper.showLockDialog(LockAccess.INVOICE)
                }
            }
        }

        if (hidden) {
            try {
                if (searchView != null) {
                    val query = searchView!!.query
                    // Only clear if there's something to clear
                    if (query.length > 0) {
                        // Passing false clears the text without submitting it, so the invoice
                        // page's searchQuery is not changed here.
                        searchView!!.setQuery("", false)
                    }
                    searchView!!.visibility = View.INVISIBLE
                }
                searchingIcon!!.visibility = View.VISIBLE
                titleView!!.visibility = View.VISIBLE
                scanButton!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e.toString())
            }

            if (fragments != null) {
                val exchangeFragment = fragments!![1] as ExchangeFragment
                exchangeFragment.clearInput()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here, before any view exists, because onViewCreated hands this list straight to
        // the pager adapter.
        fragments =
            ArrayList<AppLinkFragment>()
        fragments!!.add(InvoiceFragment()) // InvoiceFragment
        fragments!!.add(ExchangeFragment()) // ExchangeFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides, makes transparent and disables the SearchView's built-in search button, so the
        // separate searching icon is the only way to open search.
        searchButton = searchView!!.findViewById(R.id.search_button)
        searchButton!!.visibility = View.GONE
        searchButton!!.alpha = 0f
        searchButton!!.isEnabled = false

        // Uses childFragmentManager because the pages are nested inside this fragment.
        val adapter = InvoicePagerAdapter(childFragmentManager, fragments)
        viewPager!!.adapter = adapter
        viewPager!!.setPageScrollEnabled(false)

        searchBackground = searchView!!.background
        // A non-empty title, set by whoever creates this fragment, shows the back bar with that
        // text.
        if (title.length != 0) {
            navBack!!.visibility = View.VISIBLE
            backText!!.text = title
        }

        showRatingDialog()
        applyLockAfterLayout()
        setupListeners()
    }

    /**
     * When a collector is already running, this only logs once if the first page is resumed.
     * Otherwise it cancels any stale job and starts one whose block runs each time the first page
     * reaches RESUMED, logging a screen view each time; the collector is tied to that child's
     * lifecycle.
     */
    override fun markLoaded() {
        super.markLoaded()
        // Returns without logging if the list is null or its first item is not an InvoiceFragment.
        val mainFrag = fragments?.getOrNull(0) as? InvoiceFragment ?: return

        if (enterJob?.isActive == true) {
            // 已经在监听了，不用重复启动（可选）
            if (mainFrag.isResumed) {
                AnalyticsHelper.logScreenView(mainFrag.requireContext(), "發票列表頁面")
            }
            return
        }
        enterJob?.cancel()
        enterJob = mainFrag.lifecycleScope.launch {
            mainFrag.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if(mainFrag.isAdded)
                AnalyticsHelper.logScreenView(mainFrag.requireContext(), "發票列表頁面")
            }
        }

    }


    override fun markUnloaded() {
        super.markUnloaded()
        // The no-argument Handler binds to the calling thread's looper. After 250 ms it hides the
        // back bar and drops any search query on the first page, and any exception is printed and
        // reported.
        Handler().postDelayed({
            try {
                if (navBack != null) {
                    navBack!!.visibility = View.INVISIBLE
                }
                val mainFrag = fragments!![0] as InvoiceFragment
                if (mainFrag.hasSearchQuery()) {
                    mainFrag.searchQuery = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e.toString())
            }
        }, 250)
    }

    /**
     * The searching icon is hidden while the invoice page holds a query and shown otherwise.
     */
    private fun updateSearchIcon() {
        val fragment = fragments!![0] as InvoiceFragment
        searchingIcon!!.visibility = if (fragment.hasSearchQuery()) View.INVISIBLE else View.VISIBLE
    }

    private fun applyLockAfterLayout() {
        updateSearchIcon()
        // Posted to the view's queue so the lock dialog is shown after the current layout pass,
        // not during onViewCreated.
        viewPager!!.post {
            val helper = (hostActivity as MainActivity).unlockDialogHelper!!
            if (helper.hasLockNumber() && helper.isEnabled) {
                helper.setListener(LockCallback(helper))

                // Stops before showing the dialog if the first page is missing or not an
                // InvoiceFragment.
                val mainFrag = fragments?.getOrNull(0) as? InvoiceFragment ?: return@post
                val access = if (mainFrag.hasSearchQuery()) LockAccess.FILTER else LockAccess.INVOICE
                helper.showLockDialog(access)
            }
        }
    }

    private fun setupListeners() {
        syncButton.setOnClickListener(View.OnClickListener {
        })

        searchingIcon!!.setOnClickListener(View.OnClickListener {
            AnalyticsHelper.logEvent(hostActivity,"使用搜尋功能")

            if (searchView != null) {
                searchView!!.visibility = View.VISIBLE
                searchView!!.isIconified = false
                searchView!!.setBackgroundResource(R.drawable.rounded_border_searchview)
            }

            scanButton!!.visibility = View.INVISIBLE
            titleView!!.visibility = View.INVISIBLE
            searchingIcon!!.visibility = View.INVISIBLE

        })

        // Returning false lets SearchView carry out its default close handling after the bar
        // controls are restored.
        searchView!!.setOnCloseListener(SearchView.OnCloseListener {
            if (hostActivity is MainActivity) {
                searchView?.setBackgroundDrawable(searchBackground)
                scanButton!!.visibility = View.VISIBLE
                titleView!!.visibility = View.VISIBLE
                searchingIcon!!.visibility = View.VISIBLE
            }
            false
        })

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The query reaches the invoice page only on submit; typing alone changes nothing, and
            // returning false leaves the default submit handling to SearchView.
            override fun onQueryTextSubmit(query: String): Boolean {
                val fragment = fragments!![0] as InvoiceFragment
                fragment.searchQuery = query
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })

        scanButton!!.setOnClickListener(View.OnClickListener {
            // Skips the scan when the host is gone or finishing, so no activity is started from a
            // dying host.
            if (hostActivity == null || hostActivity!!.isFinishing) return@OnClickListener
            AnalysisLogHelper.logEvent("Invoice_Scan_clicked")
            hostActivity!!.startActivity(intentFactory.createScanIntent("Invoice"))
        })

        navBack!!.setOnClickListener(View.OnClickListener {
            goToCardTab()
        })

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (fragments == null && fragments!!.size == 0) return


                if (position == 1) {
                    AnalysisLogHelper.logEvent("invoice_manual")
                }


                val mainFrag = fragments!![0] as InvoiceFragment
                val exchangeFrag = fragments!![1] as ExchangeFragment
                // Page 0 marks the invoice page loaded and the exchange page unloaded, then shows
                // the search view if it still holds text, else the searching icon.
                if (position == 0) {
                    mainFrag.markLoaded()
                    exchangeFrag.markUnloaded()

                    // With an active query the current controls are left as they are.
                    if (mainFrag.hasSearchQuery()) return
                    if (searchView != null && searchView!!.query.length > 0) {
                        searchView!!.visibility = View.VISIBLE
                    } else {
                        searchingIcon!!.visibility = View.VISIBLE
                    }
                } else {
                    // Any other page hides both search controls and shows the title and scan
                    // button.
                    exchangeFrag.markLoaded()
                    mainFrag.markUnloaded()
                    if (searchView != null) searchView!!.visibility = View.INVISIBLE
                    searchingIcon!!.visibility = View.INVISIBLE
                    titleView!!.visibility = View.VISIBLE
                    scanButton!!.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    /**
     * Clears the invoice search before switching the main activity to the card carrier tab; the
     * cast throws if the host is not a MainActivity.
     */
    fun goToCardTab() {
        val fragment =
            fragments!![0] as InvoiceFragment
        fragment.searchQuery = null
        val activity = hostActivity as MainActivity
        activity.selectTab(IMTab.CardCarrier)
    }

    /**
     * Serves the pre-built page instances, so getItem returns the same object for a position every
     * time; the !! on the manager throws when given null.
     */
    class InvoicePagerAdapter(
        fragmentManager: FragmentManager?,
        private var fragments: List<AppLinkFragment>?,
    ) :
        FragmentStatePagerAdapter(fragmentManager!!) {
        override fun getCount(): Int {
            return fragments!!.size
        }

        /**
         * Only the first two positions have titles; for example position 2 yields "Item 2".
         */
        override fun getPageTitle(position: Int): CharSequence {
            when (position) {
                0 -> return "發票明細"
                1 -> return "手動對獎"
            }

            return "Item " + position
        }

        /**
         * Returning null means the adapter saves no page state for restoration.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }
    }

    /**
     * A successful unlock disables the helper, so it stops prompting until it is enabled again;
     * dismissing does nothing.
     */
    private class LockCallback(private val lockHelper: LockVerifyHelper) :
        LockVerifyHelper.LockVerifyListener {
        override fun onSuccess() {
            lockHelper.disable()
        }

        override fun onDismiss() {
        }
    }

    /**
     * Behaves the same as LockCallback and is installed when the fragment becomes visible again.
     */
    private class VisibilityLockCallback(private val lockHelper: LockVerifyHelper) :
        LockVerifyHelper.LockVerifyListener {
        override fun onSuccess() {
            lockHelper.disable()
        }

        override fun onDismiss() {
        }
    }
}

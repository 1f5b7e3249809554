/*
 * Runs the forum screen: a list of articles driven by the injected ForumArticleHelper's LiveData,
 * with sort tabs, pull-to-refresh, paging at the list's end and login-gated actions. onCreate
 * inflates the binding, wires the click and scroll listeners, subscribes to the helper's loading,
 * refreshing, article and detail streams, and only then requests the board. Every later reload
 * also goes through the helper and comes back through those same observers. The three result
 * launchers reload the board whenever a started screen returns RESULT_OK.
 */
package money.com.invoicemanager.ui.forum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.forum.adapter.ArticleAdapter
import app.binding.ForumActivityBinding
import board.Kind

import money.com.invoicemanager.R
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.ui.login.FbAutoLoginActivity
import money.com.invoicemanager.ui.login.LoginDialogFragment
import money.com.invoicemanager.ui.my.MyActivity
import money.com.invoicemanager.ui.post.PostQAAndAActivity
import dialog.ArticleOptionsDialogFragment
import dialog.ArticleReportDialogFragment

import org.koin.android.ext.android.inject

class ForumActivity : AppCompatActivity(), LoginDialogFragment.OnClickListener {

    private lateinit var binding: ForumActivityBinding

    /**
     * Only its isDialogShown flag is used here, to decide whether the welcome dialog still needs
     * showing.
     */
    private val forumPreferences : ForumViewModel by inject()

    /**
     * Holds the board state read by the observers below; ScrollPagingListener reaches it through
     * the activity reference.
     */
    private val articleHelper : ForumArticleHelper by inject()

    /**
     * Lazy, so it is built on first use in setupListeners; its three callbacks route item, option
     * and like taps back into this activity.
     */
    private val articleListAdapter by lazy { ArticleAdapter(::onItemClick, ::onOptionClick, ::onLikeClick) }

    /**
     * Declared as property initializers, so all three launchers are registered before the activity
     * starts, which registerForActivityResult requires; any result other than RESULT_OK leaves the
     * list unchanged.
     */
    private val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK)
            refreshArticles()
    }

    private val memberLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK)
            refreshArticles()
    }

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK)
            refreshArticles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before setupListeners and observeData, because both touch its
        // views.
        binding = ForumActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
        observeData()

        refreshArticles()
    }

    override fun onBackPressed() {
        AnalysisLogHelper.logEvent("forum_depart")
        super.onBackPressed()
    }

    /**
     * Called from onCreate and after each successful result; the welcome check runs every time but
     * shows the dialog only while the flag is false, and isFirstTime = true differs from the
     * paging listener's false.
     */
    private fun refreshArticles() {
        showFirstTimeDialogIfNeeded()
        articleHelper.getBoard(isFirstTime = true)
    }

    private fun observeData() {
        val helper = articleHelper

        // Loading and refreshing both toggle constraintLayout2; loading pairs it with progressBar,
        // refreshing with the swipe layout's spinner.
        helper.boardLoading.observe(this) {
            binding.constraintLayout2.visibility = if (it) View.VISIBLE else View.GONE
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        helper.boardRefreshing.observe(this) {
            binding.constraintLayout2.visibility = if (it) View.VISIBLE else View.GONE
            binding.sRL.isRefreshing = it
        }

        // After a post, the scroll to position 0 and the flag reset both run in the submitList
        // callback, so only the first list delivered after the post jumps to the top and later
        // lists keep the scroll position.
        helper.boardArticles.observe(this) {
            if (articleHelper.articlePosted)
                articleListAdapter.submitList(it) {
                    binding.rV.scrollToPosition(0)
                    helper.articlePosted = false
                }
            else
                articleListAdapter.submitList(it)
        }

        // Any new articleDetail value, whatever it holds, reloads the board with isFirstTime =
        // true.
        helper.articleDetail.observe(this) {
            articleHelper.getBoard(isFirstTime = true)
        }
    }

    private fun setupListeners() {
        binding.iVBack.setOnClickListener(::onBackClick)
        binding.tVMy.setOnClickListener(::onMemberClick)
        binding.sRL.setOnRefreshListener(::onRefreshSwipe)
        binding.iVTutorial.setOnClickListener(::onTutorialClick)
        // Only tVSortByNew starts dimmed, marking the hot tab as selected, the same state
        // onTabFirstClick sets.
        binding.tVSortByNew.alpha = 0.4f
        binding.tVRule.setOnClickListener(::onRuleClick)

        binding.rV.apply {
            layoutManager = LinearLayoutManager(this@ForumActivity)
            adapter = articleListAdapter
            // Gets rV itself so it can test whether the list can still scroll down.
            addOnScrollListener(ScrollPagingListener(this, this@ForumActivity))
            // Without an item animator, item changes such as like toggles redraw without
            // animation.
            itemAnimator = null
        }

        binding.iVAdd.setOnClickListener(::onPostClick)
        binding.tVSortByHot.setOnClickListener(::onTabFirstClick)
        binding.tVSortByNew.setOnClickListener(::onTabSecondClick)
    }

    /**
     * The flag is set right after show, so later refreshes skip the dialog even if it was never
     * closed through its button.
     */
    private fun showFirstTimeDialogIfNeeded() { // for first time
        if (!forumPreferences.isDialogShown) {
            ForumDialogFragment.newInstance().show(supportFragmentManager, ForumDialogFragment.tag)

            forumPreferences.isDialogShown = true
        }
    }

    private fun onBackClick(view : View) {
        onBackPressed()
    }

    private fun onMemberClick(view: View) {
        AnalysisLogHelper.logEvent("forum_member_enter")

        memberLauncher.launch(MyActivity.createIntent(this))
    }

    private fun onRefreshSwipe() {
        articleHelper.refreshBoard()
    }

    private fun onTutorialClick(view: View) {
        AnalysisLogHelper.logEvent("forum_introduction_banner")

        CustomTabsIntent.Builder()
                .build()
                .launchUrl(this, Uri.parse(getString(R.string.forum_tutorial_url)))
    }

    private fun onRuleClick(view: View) {
        CustomTabsIntent.Builder()
                .build()
                .launchUrl(this, Uri.parse(getString(R.string.forum_rule_url)))
    }

    private fun onItemClick(articleId: String) {
        AnalysisLogHelper.logEventWithParam("forum_article_open","from","list")

        startActivity(ArticleActivity.createIntent(this, articleId))
    }

    /**
     * Without login the login dialog opens with this activity as listener; with login, own posts
     * open the options dialog and others' posts the report dialog, and the events for every option
     * are logged before the user picks one.
     */
    private fun onOptionClick(article: ArticleModel) {
        if (articleHelper.isLoggedIn()) {
            if (article.myPost) {
                AnalysisLogHelper.logEventWithParam("forum_article_edit","from", "outside")
                AnalysisLogHelper.logEventWithParam("forum_article_delete","from", "outside")

                ArticleOptionsDialogFragment.newInstance(article)
                        .show(supportFragmentManager, ArticleOptionsDialogFragment.TAG)
            } else {
                AnalysisLogHelper.logEventWithParam("forum_article_report","from","outside")
                AnalysisLogHelper.logEventWithParam("forum_article_hide", "from", "outside")
                AnalysisLogHelper.logEventWithParam("forum_article_black", "from", "outside")

                ArticleReportDialogFragment.newInstance(article)
                        .show(supportFragmentManager, ArticleReportDialogFragment.TAG)
            }
        } else {
            val title = getString(R.string.use)

            LoginDialogFragment.newInstance(title, this)
                .show(supportFragmentManager, LoginDialogFragment.tag)
        }
    }

    /**
     * The not-logged-in path matches onOptionClick; otherwise the logged event name follows the
     * current liked state.
     */
    private fun onLikeClick(article: ArticleModel) {
        if (articleHelper.isLoggedIn()) {
            if (article.liked)
                AnalysisLogHelper.logEventWithParam("forum_article_unlike","from","outside")
            else
                AnalysisLogHelper.logEventWithParam("forum_article_like","from","outside")
            // isLike is the requested new state, the inverse of the current liked.
            articleHelper.likePost(article.id, isLike = !article.liked)
        } else {
            val title = getString(R.string.use)

            LoginDialogFragment.newInstance(title, this)
                    .show(supportFragmentManager, LoginDialogFragment.tag)
        }
    }

    /**
     * Logged-in users go straight to the post screen; others get the login dialog titled with
     * post_article.
     */
    private fun onPostClick(view: View) {
        if (articleHelper.isLoggedIn()) {
            AnalysisLogHelper.logEventWithParam("forum_article_post","from","list")

            startActivity(PostQAAndAActivity.createIntent(this))
        }
        else {
            AnalysisLogHelper.logEventWithParam("forum_member_login_success","from","post")

            val title = getString(R.string.post_article)

            LoginDialogFragment.newInstance(title, this)
                .show(supportFragmentManager, LoginDialogFragment.tag)
        }
    }

    /**
     * The tabs only swap which label is dimmed and set currentFilter: hot maps to Kind.Disabled,
     * new to Kind.Enabled; this activity requests no load here.
     */
    private fun onTabFirstClick(view: View) {
        binding.tVSortByHot.alpha = 1.0f
        binding.tVSortByNew.alpha = 0.4f

        articleHelper.currentFilter = Kind.Disabled
    }

    private fun onTabSecondClick(view: View) {
        binding.tVSortByNew.alpha = 1.0f
        binding.tVSortByHot.alpha = 0.4f

        articleHelper.currentFilter = Kind.Enabled
    }

    /**
     * Called by the login dialog; the login screen's result returns through loginLauncher, which
     * reloads the board on RESULT_OK.
     */
    override fun onClick(dialogFragment: LoginDialogFragment) {
        FbAutoLoginActivity.launch(this@ForumActivity, loginLauncher)

        dialogFragment.dismiss()
    }

    /**
     * Pages by scroll state rather than position: when a drag or fling settles to
     * SCROLL_STATE_IDLE and the list cannot scroll further down (direction 1), it asks the helper
     * for more with isFirstTime = false. For example, a fling to the bottom loads once it stops,
     * not during it, and each later settle at the end requests again.
     */
    class ScrollPagingListener(private val view : RecyclerView, private val activity: ForumActivity) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (!view.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.articleHelper.getBoard(isFirstTime = false)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only a single int is written; no activity state goes into the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForumActivity> = ParcelCreator()

        fun createIntent(context: Context): Intent {
            return Intent(context, ForumActivity::class.java)
        }

        val TAG: String = ForumActivity::class.java.simpleName
    }

    class ParcelCreator : Parcelable.Creator<ForumActivity> {

        /**
         * Reads back that int and returns a newly constructed ForumActivity, not the running
         * instance.
         */
        override fun createFromParcel(parcel: Parcel): ForumActivity {
            parcel.readInt()

            return ForumActivity()
        }

        override fun newArray(size: Int): Array<ForumActivity?> {
            return arrayOfNulls(size)
        }

    }
}

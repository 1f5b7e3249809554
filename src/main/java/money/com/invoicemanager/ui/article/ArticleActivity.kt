/*
 * Displays one forum article followed by its comments in a single scrolling list, and lets the
 * user like, share, report, edit, delete and reply. The article ID comes from the launching
 * intent. onCreate builds the views, subscribes to LiveData and then asks forumArticleHelper for
 * the post and the first page of comments. The helper's article and comments streams feed three
 * adapters joined in a ConcatAdapter. Menu, like and send actions first check
 * forumArticleHelper.isLoggedIn() and otherwise open LoginDialogFragment, whose click starts the
 * auto-login screen. Leaving through back or onConfirm returns RESULT_OK on the activity's own
 * intent.
 */
package money.com.invoicemanager.ui.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityArticleBinding
import dialog.ArticleOptionsDialogFragment
import dialog.ArticleReportDialogFragment
import dialog.CommentActionDialogFragment
import dialog.CommentBlacklistDialogFragment
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.adapter.ArticleAdapter
import money.com.invoicemanager.ui.article.adapter.BooleanAdapter
import money.com.invoicemanager.ui.article.adapter.CommentAdapter
import money.com.invoicemanager.ui.comment.CommentActivity
import money.com.invoicemanager.ui.dialog.ios.DeleteArticleDialogFragment
import money.com.invoicemanager.ui.login.FbAutoLoginActivity
import money.com.invoicemanager.ui.login.LoginDialogFragment
import money.com.invoicemanager.ui.post.PicturePreviewFragment
import org.koin.android.ext.android.inject

class ArticleActivity : AppCompatActivity(), LoginDialogFragment.OnClickListener, DeleteArticleDialogFragment.OnClickListener, Parcelable {

    /**
     * Koin's inject resolves lazily on first access; this view model supplies the loading flag,
     * the share short link and the first-post gate.
     */
    private val viewModel by inject<ArticleViewModel>()

    /**
     * Owns the article, comments and loading LiveData and performs the post, like and comment
     * calls; the activity only triggers them and observes the results.
     */
    private val forumArticleHelper by inject<ForumArticleHelper>()

    private val articleAdapter: ArticleAdapter by lazy {
        ArticleAdapter(
            onEllipsisClick = { article ->
                if (forumArticleHelper.isLoggedIn()) {
                    // Own posts get the options dialog, which also receives this activity;
                    // onConfirm on this activity sets RESULT_OK and finishes.
                    if (article.myPost) {
                        AnalysisLogHelper.logEventWithParam("forum_article_edit", "from", "inside")
                        AnalysisLogHelper.logEventWithParam("forum_article_delete", "from", "inside")
                        ArticleOptionsDialogFragment.newInstance(article, this)
                            .apply {
                                show(supportFragmentManager, ArticleOptionsDialogFragment.TAG)
                            }
                    } else {
                        AnalysisLogHelper.logEventWithParam("forum_article_report", "from", "inside")
                        AnalysisLogHelper.logEventWithParam("forum_article_hide", "from", "inside")
                        AnalysisLogHelper.logEventWithParam("forum_article_black", "from", "inside")
                        // Registered under this activity's TAG before the report dialog is shown,
                        // so any result sent under that key reloads the article and comments.
                        // Registering again for the same key replaces the earlier listener, and
                        // the listener is bound to this activity's lifecycle.
                        supportFragmentManager.setFragmentResultListener(TAG, this) { _, _ -> loadArticle(articleId) }
                        ArticleReportDialogFragment.newInstance(article)
                            .apply {
                                show(supportFragmentManager, ArticleReportDialogFragment.TAG)
                            }
                    }
                } else {
                    AnalysisLogHelper.logEventWithParam("forum_member_login_success", "from", "report")
                    LoginDialogFragment.newInstance(getString(money.com.invoicemanager.R.string.use), this)
                        .apply {
                            show(supportFragmentManager, LoginDialogFragment.TAG)
                        }
                }
            },
            onLikeClick = { article ->
                if (forumArticleHelper.isLoggedIn()) {
                    // The event name comes from the state before the toggle: if liked is true it
                    // logs "forum_article_unlike" and likePost receives false.
                    AnalysisLogHelper.logEventWithParam(if (article.liked) "forum_article_unlike" else "forum_article_like", "from", "inside")
                    forumArticleHelper.likePost(article.id, !article.liked)
                } else {
                    LoginDialogFragment.newInstance(getString(money.com.invoicemanager.R.string.use), this)
                        .apply {
                            show(supportFragmentManager, LoginDialogFragment.TAG)
                        }
                }
            },
            onImgClick = { pictureUrl ->
                PicturePreviewFragment.newInstance(pictureUrl)
                    .show(supportFragmentManager, PicturePreviewFragment.TAG)
            })
    }

    /**
     * Receives [true] when the comment list is empty and an empty list otherwise, so its
     * placeholder row appears only when there are no comments.
     */
    private val emptyCommentAdapter: BooleanAdapter by lazy {
        BooleanAdapter()
    }

    private val commentAdapter: CommentAdapter by lazy {
        CommentAdapter(
            onEllipsisClick = { comment ->
                if (forumArticleHelper.isLoggedIn()) {
                    // Ownership is compared as text: memberPk is interpolated into a string, so
                    // memberPk 42 matches fromId "42". Own comments open the action dialog; anyone
                    // else's open the blacklist dialog.
                    when ("${forumArticleHelper.getUserInfo().memberPk}" == comment.fromId) {
                        true -> CommentActionDialogFragment.newInstance(comment, "From Article")
                            .apply {
                                show(supportFragmentManager, CommentActionDialogFragment.TAG)
                            }
                        else -> CommentBlacklistDialogFragment.newInstance(comment)
                            .apply {
                                show(supportFragmentManager, CommentBlacklistDialogFragment.TAG)
                            }
                    }
                } else {
                    LoginDialogFragment.newInstance(getString(money.com.invoicemanager.R.string.use), this)
                        .apply {
                            show(supportFragmentManager, LoginDialogFragment.TAG)
                        }
                }
            },
            onLikeClick = { comment ->
                if (forumArticleHelper.isLoggedIn()) {
                    // Sends the negated current state; the row itself is not changed here and
                    // updates only when the comments LiveData emits again.
                    forumArticleHelper.likeComment(comment.commentId, !comment.liked)
                } else {
                    LoginDialogFragment.newInstance(getString(money.com.invoicemanager.R.string.use), this)
                        .apply {
                            show(supportFragmentManager, LoginDialogFragment.TAG)
                        }
                }
            },
            onRespondClick = { comment ->
                this@ArticleActivity.startActivity(CommentActivity.createIntent(this@ArticleActivity, comment.commentId))
            }
        )
    }

    private val refreshLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadArticle(articleId)
        }
    }

    /**
     * Passed to FbAutoLoginActivity.launch in onClick; on RESULT_OK the article and comments are
     * fetched again for the newly logged-in user.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadArticle(articleId)
        }
    }

    private lateinit var binding: ActivityArticleBinding

    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var articleId: String

    /**
     * Hands the unchanged launching intent back with RESULT_OK and closes the screen.
     */
    override fun onConfirm() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun observeViewModel() {
        viewModel.run {
            // Both this flag and commentLoading drive the same progress layout and bar, so
            // whichever emits last decides their visibility.
            loading.observe(this@ArticleActivity) { isLoading ->
                binding.progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            // Each emitted link opens a share chooser whose text is the share_article_text string
            // immediately followed by the link.
            shortLink.observe(this@ArticleActivity) { shortLink ->
                AnalysisLogHelper.logEvent("forum_article_share")
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "${getString(money.com.invoicemanager.R.string.share_article_text)}$shortLink")
                }
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(money.com.invoicemanager.R.string.share_article_social_meta_tag_parameters_title)
                    )
                )
            }
        }

        forumArticleHelper.run {
            commentLoading.observe(this@ArticleActivity) { isLoading ->
                binding.progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            // Article loading also drives the pull-to-refresh spinner, which is the only way it
            // stops after a swipe.
            articleLoading.observe(this@ArticleActivity) { isLoading ->
                binding.progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.refreshLayout.isRefreshing = isLoading
            }
            // The article is wrapped in a one-element list, so the article adapter holds a single
            // row.
            article.observe(this@ArticleActivity) { article ->
                articleAdapter.submitList(listOf(article))
            }
            comments.observe(this@ArticleActivity) { comments ->
                if (comments.isEmpty()) {
                    emptyCommentAdapter.submitList(listOf(true))
                } else {
                    emptyCommentAdapter.submitList(emptyList())
                }
                commentAdapter.submitList(comments)
            }
        }
    }

    /**
     * Used at startup, after login and after a report result; the comment request passes true
     * here, whereas scroll paging passes false.
     */
    private fun loadArticle(articleId: String) {
        forumArticleHelper.getPost(articleId)
        forumArticleHelper.getPostComment(true, articleId)
    }

    private fun setupViews() {
        binding.backIcon.setOnClickListener {
            onBackPressed()
        }

        binding.shareText.setOnClickListener {
            AnalysisLogHelper.logEvent("forum_article_share")
            viewModel.createShareLink(articleId)
        }

        // A swipe goes through refreshArticle rather than loadArticle; the spinner is cleared by
        // the articleLoading observer.
        binding.refreshLayout.setOnRefreshListener { forumArticleHelper.refreshArticle(articleId) }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The adapter order fixes the row order: the article first, then the empty
            // placeholder, then the comments.
            adapter = ConcatAdapter(articleAdapter, emptyCommentAdapter, commentAdapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load more comments once the list is idle and can't scroll further down
                    if (!recyclerView.canScrollVertically(1) && newState == 0) {
                        forumArticleHelper.getPostComment(isFirstTime = false, articleId)
                    }
                }
            })
            // Without an animator, resubmitted lists replace their rows directly instead of
            // running the default change animation.
            itemAnimator = null
        }

        binding.sendText.setOnClickListener {
            if (forumArticleHelper.isLoggedIn()) {
                // isBlank rejects whitespace-only input such as "   " with a toast, and nothing is
                // sent.
                if (binding.messageInput.text.toString().isBlank()) {
                    Toast.makeText(this, getText(money.com.invoicemanager.R.string.blank_comment_message), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // On the first post, confirming records the acceptance through confirmFirstPost
                // and then sends; cancelling shows a toast and leaves the typed text in place.
                if (viewModel.isFirstPost()) {
                    AlertDialog.Builder(this).run {
                        setTitle(money.com.invoicemanager.R.string.first_post_title)
                        setMessage(money.com.invoicemanager.R.string.first_post_msg)
                        setPositiveButton(money.com.invoicemanager.R.string.confirm) { _, _ ->
                            viewModel.confirmFirstPost()
                            submitComment()
                        }
                        setNegativeButton(money.com.invoicemanager.R.string.cancel) { _, _ ->
                            Toast.makeText(this@ArticleActivity, money.com.invoicemanager.R.string.reject_post_msg, Toast.LENGTH_SHORT).show()
                        }
                        show()
                    }
                } else {
                    submitComment()
                }
            } else {
                AnalysisLogHelper.logEventWithParam("forum_member_login_success", "from", "message")
                LoginDialogFragment.newInstance(getString(money.com.invoicemanager.R.string.leave_a_message), this)
                    .apply {
                        show(supportFragmentManager, LoginDialogFragment.TAG)
                    }
            }
        }
    }

    private fun submitComment() {
        // The input is cleared right after postComment is called, without waiting for its outcome.
        forumArticleHelper.postComment(articleId, binding.messageInput.text.toString())
        binding.messageInput.setText("")
    }

    /**
     * Starts auto-login through loginLauncher so that a RESULT_OK reloads the article, then closes
     * the dialog.
     */
    override fun onClick(dialogFragment: LoginDialogFragment) {
        FbAutoLoginActivity.launch(this@ArticleActivity, loginLauncher)
        dialogFragment.dismiss()
    }

    override fun describeContents() = 0

    /**
     * Writes one int; createFromParcel reads that int back and returns a fresh instance, so no
     * field travels through the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ArticleActivity> {

        /**
         * Used as the fragment result key that triggers the reload after a report.
         */
        val TAG: String = ArticleActivity::class.java.simpleName

        override fun createFromParcel(parcel: Parcel): ArticleActivity {
            parcel.readInt()
            return ArticleActivity()
        }

        override fun newArray(size: Int): Array<ArticleActivity?> {
            return arrayOfNulls(size)
        }

        /**
         * The "Article ID" key must match the one read in onCreate, otherwise the screen finishes
         * immediately.
         */
        fun createIntent(context: Context, articleId: String) = Intent(context, ArticleActivity::class.java).apply {
            putExtra("Article ID", articleId)
        }

    }

    override fun onBackPressed() {
        // Stores the helper's current article under the same key, and sets the result before
        // super.onBackPressed finishes the activity so that the caller receives it.
        intent.putExtra("Article ID", forumArticleHelper.article.value)
        setResult(Activity.RESULT_OK, intent)

        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, the activity finishes and returns early, so no views are wired,
        // nothing is observed and articleId stays unset.
        articleId = intent.getStringExtra("Article ID") ?: run {
            finish()
            return
        }

        // The ConcatAdapter and listeners are attached before the observers and the first load, so
        // the first emissions land in adapters already on the list.
        setupViews()

        observeViewModel()

        loadArticle(articleId)
    }
}

/*
 * Shows one comment and its replies in a single scrolling list, with data loaded through the
 * injected ForumArticleHelper and shown from that helper's LiveData. onCreate reads the comment id
 * from the intent and then sets up views, observers and the first load, and all of these pass that
 * id to the helper. The top row comes from helper.comment and the reply rows from
 * helper.commentListLive, joined by a ConcatAdapter. Long-press, like and send first check login
 * and otherwise show LoginDialogFragment, whose click starts FbAutoLoginActivity; a RESULT_OK from
 * it reloads both parts.
 */
package money.com.invoicemanager.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentActivityBinding
import dialog.CommentActionDialogFragment
import dialog.CommentBlacklistDialogFragment
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.ForumArticleHelper
import adapter.ArticleCommentAdapter
import adapter.CommentCommentAdapter
import money.com.invoicemanager.ui.login.FbAutoLoginActivity
import money.com.invoicemanager.ui.login.LoginDialogFragment
import org.koin.android.ext.android.inject

class CommentActivity : AppCompatActivity(), LoginDialogFragment.OnClickListener,
    Parcelable {
    lateinit var binding: CommentActivityBinding
    /**
     * Set in onCreate from the "Comment ID" extra and also read by ScrollListener; being lateinit,
     * any read before onCreate assigns it throws.
     */
    lateinit var commentId: String

    private val helper: ForumArticleHelper by inject()
    private val commentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadComments()
        }

    /**
     * Receives the result of FbAutoLoginActivity started in onClick; only RESULT_OK reloads the
     * comment and the first page of replies, any other code leaves the list as it is.
     */
    private val fbLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadComments()
        }

    /**
     * Lazy, so the adapter and its lambdas, which capture helper and this activity, are built on
     * first access in setupViews. Long-press picks one of three dialogs: the action dialog for the
     * user's own comment, the blacklist dialog for anyone else's, and the login dialog when logged
     * out.
     */
    protected val articleAdapter by lazy {
        ArticleCommentAdapter(
            onItemLongClick = { comment ->
                val dialog = if (helper.isLoggedIn()) {
                    // Ownership is a string match: memberPk 42 becomes "42" and matches only a
                    // fromId of exactly "42", so "042" would fall to the blacklist branch.
                    if (helper.getUserInfo().memberPk.toString() == comment.fromId) {
                        // User self comment
                        CommentActionDialogFragment.newInstance(comment, "From Comment")
                    } else {
                        CommentBlacklistDialogFragment.newInstance(comment)
                    }
                } else {
                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                }

                dialog.show(supportFragmentManager, TAG)
            },
            onPinClick = { comment ->
                if (helper.isLoggedIn()) {
                    // Sends the opposite of the row's current liked flag, so a liked comment is
                    // unliked; the row is not changed here and can only change through the
                    // observers in observeViewModel.
                    helper.likeCommentArticle(comment.commentId, !comment.liked)
                } else {
                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                        .show(supportFragmentManager, TAG)
                }
            }
        )
    }

    /**
     * Same three-way dialog choice and login check as articleAdapter, but for reply rows: the
     * action dialog gets a different source label and the like goes through likeCommentComment.
     */
    protected val commentAdapter by lazy {
        CommentCommentAdapter(
            onItemLongClick = { comment ->
                val dialog = if (helper.isLoggedIn()) {
                    if (helper.getUserInfo().memberPk.toString() == comment.fromId) {
                        // User self comment
                        CommentActionDialogFragment.newInstance(comment, "From Comment Comment")
                    } else {
                        CommentBlacklistDialogFragment.newInstance(comment)
                    }
                } else {
                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                }

                dialog.show(supportFragmentManager, TAG)
            },
            onPinClick = { comment ->
                if (helper.isLoggedIn()) {
                    helper.likeCommentComment(comment.commentId, !comment.liked)
                } else {
                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                        .show(supportFragmentManager, TAG)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra finishes the activity and returns at once, so setupViews, the observers
        // and loadComments never run with commentId unset.
        commentId = intent.getStringExtra("Comment ID")?.let {
            it
        } ?: run {
            finish()
            return
        }
        // Views come first so both adapters are attached to rV before observers can deliver
        // LiveData values; the load is started last.
        setupViews()
        observeViewModel()
        loadComments()
    }

    private fun observeViewModel() {
        // Both loading observers set constraintLayout2, so whichever one emits last decides
        // whether it is visible.
        helper.commentActionLoading.observe(this) {
            binding.constraintLayout2.isVisible = it
            binding.progressBar.isVisible = it
        }
        helper.commentRefreshing.observe(this) {
            binding.constraintLayout2.isVisible = it
            binding.sRL.isRefreshing = it
        }
        helper.comment.observe(this) {
            // The single comment is wrapped in a one-item list so the top adapter always shows
            // exactly one row above the replies.
            articleAdapter.submitList(listOf(it))
        }
        helper.commentListLive.observe(this) {
            commentAdapter.submitList(it)
        }
    }

    private fun loadComments() {
        helper.getComment(commentId)
        // The replies are loaded with isFirstTime = true here, while the scroll listener passes
        // false for later pages.
        helper.getCommentComment(true, commentId)
    }

    private fun setupViews() {
        binding.iVBack.setOnClickListener {
            onBackPressed()
        }

        binding.rV.run {
            layoutManager = LinearLayoutManager(this@CommentActivity)
            adapter = ConcatAdapter(articleAdapter, commentAdapter)
            // The listener is given the RecyclerView itself and this activity, from which it reads
            // helper and commentId when the bottom is reached.
            addOnScrollListener(ScrollListener(this, this@CommentActivity))
            itemAnimator = null
        }

        // Pull-to-refresh goes through refreshComment instead of loadComments; the spinner stops
        // only when commentRefreshing emits false.
        binding.sRL.setOnRefreshListener {
            helper.refreshComment(commentId)
        }

        binding.tVSend.setOnClickListener {
            if (helper.isLoggedIn()) {
                // isBlank treats whitespace-only text such as "   " as empty, so it shows the
                // toast and is not sent.
                if (binding.eTMessage.text.toString().isBlank()) {
                    Toast.makeText(
                        this,
                        getText(R.string.blank_comment_message),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    helper.commentOnComment(commentId, binding.eTMessage.text.toString())
                    // The field is cleared right after the send call, without waiting for any
                    // result from the helper.
                    binding.eTMessage.setText("")
                }
            } else {
                LoginDialogFragment.newInstance(getString(R.string.leave_a_message), this)
                    .show(supportFragmentManager, TAG)
            }
        }

    }

    /**
     * Starts FbAutoLoginActivity through fbLoginLauncher, so its result comes back to the reload
     * above, then dismisses the dialog that called back.
     */
    override fun onClick(dialogFragment: LoginDialogFragment) {
        FbAutoLoginActivity.launch(this, fbLoginLauncher)
        dialogFragment.dismiss()
    }

    companion object {
        private val TAG = CommentActivity::class.java.simpleName

        /**
         * The extra key must match the "Comment ID" read in onCreate, or the new screen finishes
         * at once.
         */
        fun createIntent(
            context: Context,
            commentId: String
        ): Intent =
            Intent(context, CommentActivity::class.java)
                .apply {
                    putExtra("Comment ID", commentId)
                }

        /**
         * Reads back the single int that writeToParcel writes and returns a fresh CommentActivity;
         * no field of the activity travels through the parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentActivity> {
            override fun createFromParcel(parcel: Parcel): CommentActivity {
                parcel.readInt()
                return CommentActivity()
            }

            override fun newArray(size: Int): Array<CommentActivity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A nested class may read the outer class's private helper, which is how it calls
     * getCommentComment with the activity's commentId.
     */
    private class ScrollListener(
        private val view: RecyclerView,
        private val activity: CommentActivity
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // This fires only once scrolling has stopped and the list cannot move further down, so
            // the next page of replies (isFirstTime = false) is requested once per stop at the
            // bottom, not on every scroll frame.
            if (!view.canScrollVertically(1) &&
                newState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                // bottom
                activity.helper.getCommentComment(isFirstTime = false, activity.commentId)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int and nothing else; createFromParcel reads that same int before building a
        // new instance.
        parcel.writeInt(1)
    }
}

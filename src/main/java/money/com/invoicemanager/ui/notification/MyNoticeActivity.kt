/*
 * Shows the user's notification messages in a scrolling list with pull-to-refresh and loading of
 * more items at the bottom. ForumArticleHelper holds the shared state: its messagesLoading,
 * messagesRefreshing and messages LiveData drive the progress views, the refresh spinner and the
 * adapter. Tapping a message opens the article for a result, and an OK result reloads the list.
 * onCreate must inflate the binding before the setup and observer calls, since both read the
 * lateinit binding.
 */
package money.com.invoicemanager.ui.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import message.Message2
import messagelist.MessagesAdapter
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.ArticleActivity
import org.koin.android.ext.android.inject
import app.binding.MyNoticeBinding

class MyNoticeActivity : AppCompatActivity() {

    companion object {
        private val TAG = MyNoticeActivity::class.java.simpleName

        /**
         * Builds a plain explicit Intent with no extras for starting this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyNoticeActivity::class.java)
        }
    }

    private val viewModel: NoticeViewModel by inject()
    private val helper: ForumArticleHelper by inject()

    /**
     * Lazy so it is built on first use in setupRecyclerView, which runs after injection.
     * helper.getUserInfo() is read once, at that moment. A tap logs an analytics event and opens
     * the article through resultLauncher, so its result can trigger a reload.
     */
    private val messagesAdapter: MessagesAdapter by lazy {
        MessagesAdapter(helper.getUserInfo()) { articleId ->
            AnalysisLogHelper.logEventWithParam("forum_article_open", "from", "notify")
            resultLauncher.launch(ArticleActivity.createIntent(this, articleId))
        }
    }

    private lateinit var binding: MyNoticeBinding

    /**
     * Registered as a property initializer, which runs while the activity is constructed, before
     * it starts, as the Activity Result API requires. A cancelled or non-OK return leaves the list
     * unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadMessages()
        }
    }

    private fun observeData() {
        helper.messagesLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.progressLayout.visibility = if (t) View.VISIBLE else View.GONE
                binding.progressBar.visibility = if (t) View.VISIBLE else View.GONE
            }
        })

        // Both this observer and the loading observer set progressLayout, so whichever
        // LiveData changed last decides its visibility.
        helper.messagesRefreshing.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.progressLayout.visibility = if (t) View.VISIBLE else View.GONE
                binding.refreshLayout.isRefreshing = t
            }
        })

        helper.messages.observe(this, object : Observer<List<Message2>> {
            override fun onChanged(t: List<Message2>) {
                messagesAdapter.submitList(t)
            }
        })
    }

    /**
     * Passes isFirstTime = true. The scroll listener passes false when it asks for further items.
     */
    private fun loadMessages() {
        helper.getMessages(isFirstTime = true)
    }

    private fun setupRecyclerView() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.refreshLayout.setOnRefreshListener {
            helper.refreshMessages()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyNoticeActivity)
            adapter = messagesAdapter

            // Load the next page once the list has settled at its bottom
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(1) is false only when nothing remains below. Requiring
                    // SCROLL_STATE_IDLE makes the request fire when scrolling settles, not on
                    // every intermediate state change.
                    if (!binding.recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        helper.getMessages(isFirstTime = false)
                    }
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MyNoticeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupRecyclerView()

        observeData()
        // Runs after observeData, so the observers are already attached when the helper publishes
        // the loading state and results.
        loadMessages()
    }

}

/*
 * Lets the user write a post with a title, a body and optional pictures, then submits it through
 * ForumArticleHelper. The helper holds the shared state: picked images go to uploadImage, its
 * imageUrls LiveData fills the horizontal thumbnail list, and its posting flag shows the progress
 * overlay. Submitting checks the title, then the body, may ask for confirmation via PostViewModel,
 * and closes the screen from the helper's completion callback. Going back clears the helper's
 * image URLs first.
 */
package money.com.invoicemanager.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ui.imagelist.ImageListAdapter
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import org.koin.android.ext.android.inject
import app.binding.PostQAndABinding

open class PostQAAndAActivity : AppCompatActivity() {

    companion object {
        private val TAG = PostQAAndAActivity::class.java.simpleName

        fun createIntent(context: Context): Intent {
            return Intent(context, PostQAAndAActivity::class.java)
        }
    }

    private lateinit var binding: PostQAndABinding

    private val helper: ForumArticleHelper by inject()
    private val viewModel: PostViewModel by inject()

    /**
     * The first callback opens a preview dialog for the tapped image. The second removes the path
     * from the helper, whose imageUrls observer then resubmits the shortened list.
     */
    private val galleryAdapter: ImageListAdapter by lazy {
        ImageListAdapter(
            {PicturePreviewFragment.newInstance(it)
                .show(this.supportFragmentManager, PicturePreviewFragment.TAG)
            },
            { imagePath -> helper.removeImageUrl(imagePath) }
        )
    }

    /**
     * Only an OK result that carries a content Uri is logged and uploaded. A cancelled pick, or
     * one with no data, does nothing.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.data?.let {
                AnalysisLogHelper.logEvent("forum_article_post_picture_add")
                helper.uploadImage(it)
            }
        }
    }

    /**
     * For example, with maxLines 8 a body wrapped to 12 lines returns true, while 8 lines returns
     * false.
     */
    private fun exceedsMaxLines(editText: EditText): Boolean {
        return editText.lineCount > editText.maxLines
    }

    /**
     * Text made only of whitespace counts as blank. The title is checked before the body, so only
     * one toast appears at a time.
     */
    private fun onSubmitClick() {
        when {
            binding.actPostQAndAETTitle.text.toString().isBlank() -> {
                Toast.makeText(this, getString(R.string.blank_title_message), Toast.LENGTH_SHORT).show()
            }
            binding.actPostQAndAETText.text.toString().isBlank() -> {
                Toast.makeText(this, getString(R.string.blank_content_message), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // When isPostable() is true, posting waits for the dialog. Confirming calls
                // submitPost and then posts. Cancelling only shows a toast and keeps the typed
                // text.
                if (viewModel.isPostable()) {
                    AlertDialog.Builder(this).apply {
                        setTitle(R.string.first_post_title)
                        setMessage(R.string.first_post_msg)
                        setPositiveButton(R.string.confirm) { _, _ ->
                            viewModel.submitPost()
                            postArticle()
                        }
                        setNegativeButton(R.string.cancel) { _, _ ->
                            Toast.makeText(this@PostQAAndAActivity, R.string.reject_post_msg, Toast.LENGTH_SHORT).show()
                        }
                    }.show()
                } else {
                    postArticle()
                }
            }
        }
    }

    /**
     * The activity finishes only when the helper invokes this callback, so the screen stays open
     * until the helper reports completion.
     */
    private fun postArticle() {
        helper.postArticle(
            binding.actPostQAndAETTitle.text.toString(),
            binding.actPostQAndAETText.text.toString()
        ) {
            finish()
        }
    }

    private fun setupViews() {
        binding.actPostQAndAIVBack.setOnClickListener {
            onBackPressed()
        }

        Glide.with(this)
            .load(helper.getUserInfo().headImagePath)
            .placeholder(R.drawable.act_forum_toolbar_icon_my)
            .into(binding.actPostQAndASIvAvatar)

        binding.actPostQAndATVName.text = helper.getUserInfo().nickName

        // While the body holds more lines than maxLines, the parent is told not to intercept
        // touches, so the EditText can scroll its own text. Interception is allowed again on
        // ACTION_UP.
        binding.actPostQAndAETText.setOnTouchListener { view, event ->
            if (view.id == R.id.act_post_q_and_a_e_t_text) {
                if (exceedsMaxLines(binding.actPostQAndAETText)) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch normally, for cursor
            // placement and scrolling.
            false
        }

        //photo list
        binding.actPostQAndARV.apply {
            layoutManager = LinearLayoutManager(this@PostQAAndAActivity, RecyclerView.HORIZONTAL, false)
            adapter = galleryAdapter
        }

        //photo add icon
        binding.actPostQAndAIVAddPhoto.setOnClickListener {
            // Picks from external image storage. The chosen image's Uri comes back through
            // resultLauncher.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            resultLauncher.launch(intent)
        }

        //submit button
        binding.actPostQAndABtnPost.setOnClickListener {
            onSubmitClick()
        }
    }

    private fun observeData() {
        helper.posting.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.actPostQAndACLProgress.visibility = if (t) View.VISIBLE else View.GONE
            }
        })

        helper.imageUrls.observe(this, object : Observer<List<String>> {
            override fun onChanged(t: List<String>) {
                galleryAdapter.submitList(t)
            }
        })
    }

    /**
     * The toolbar back button also calls this, so both ways out clear the helper's image URLs.
     */
    override fun onBackPressed() {
        helper.clearImageUrls()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PostQAndABinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupViews()

        // No initial load is requested. The thumbnail list fills only from helper.imageUrls as
        // images are picked and uploaded.
        observeData()
    }
}

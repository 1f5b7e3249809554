/*
 * Lets the user edit an existing forum article's title, body and images, then send the update. The
 * article arrives as a parcelable extra built by createIntent and is read in onCreate before
 * initViews fills the fields and seeds the helper's image list. Image picking, upload, removal,
 * posting state and the update call all go through the injected ForumArticleHelper, whose LiveData
 * drives the progress view and the horizontal gallery. The callback given to updateArticle
 * finishes the activity, and pressing back first empties the helper's image list.
 */
package money.com.invoicemanager.ui.edit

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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.binding.PostQAndABinding

import money.com.invoicemanager.R
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.ui.post.PicturePreviewFragment
import ui.imagelist.ImageListAdapter

import org.koin.android.ext.android.inject

class EditPostActivity: AppCompatActivity() {

    companion object Navigator {
        val MAX_ITEMS = 8
        val TAG = EditPostActivity::class.java.simpleName

        /**
         * Stores the article under the "Article" key, the same key onCreate reads, so both must
         * change together.
         */
        fun createIntent(context: Context, article: ArticleModel): Intent {
            val intent = Intent(context, EditPostActivity::class.java)
            intent.putExtra("Article", article)
            return intent
        }
    }

    private lateinit var binding: PostQAndABinding
    private val helper: ForumArticleHelper by inject()
    /**
     * Built on first use in initViews; the first callback shows a preview dialog for the tapped
     * item, and the second asks the helper to drop that URL.
     */
    private val galleryAdapter by lazy {
        ImageListAdapter({
            PicturePreviewFragment.newInstance(it).show(supportFragmentManager, PicturePreviewFragment.TAG)
        }, {
            helper.removeImageUrl(it)
        })
    }
    var article: ArticleModel? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; a cancelled pick or a result without a URI uploads nothing.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { imageUri ->
                helper.uploadImage(imageUri)
            }
        }
    }

    /**
     * True when the wrapped text exceeds maxLines, for example 12 lines against a maxLines of 8,
     * meaning the field scrolls its own content.
     */
    private fun hasMoreLines(editText: EditText): Boolean {
        return editText.lineCount > editText.maxLines
    }

    private fun observeViewModel() {
        helper.posting.observe(this, Observer {
            binding.actPostQAndACLProgress.visibility = if(it) View.VISIBLE else View.GONE
        })

        helper.imageUrls.observe(this) {
            galleryAdapter.submitList(it)
        }
    }

    private fun initViews() {
        binding.actPostQAndAIVBack.setOnClickListener {
            onBackPressed()
        }

        Glide.with(this).load(helper.getUserInfo().headImagePath)
            .placeholder(R.drawable.act_forum_toolbar_icon_my)
            .into(binding.actPostQAndASIvAvatar)
        binding.actPostQAndATVName.setText(helper.getUserInfo().nickName)
        binding.actPostQAndAETTitle.setText(article?.title)
        binding.actPostQAndAETText.apply {
            setText(article?.content)
            // Keep the parent from scrolling while the overflowing body text is being scrolled
            setOnTouchListener { view, motionEvent ->
                if ((view?.id == R.id.act_post_q_and_a_e_t_text) && hasMoreLines(binding.actPostQAndAETText)) {
                    // Holds the parent's interception only until the finger lifts on ACTION_UP.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and its
                // own scrolling still work.
                false
            }
        }

        binding.actPostQAndARV.apply {
            layoutManager = LinearLayoutManager(this@EditPostActivity, RecyclerView.HORIZONTAL, false)
            adapter = galleryAdapter
        }

        binding.actPostQAndAIVAddPhoto.apply {
            // Seeds the helper with the article's links; the non-null assertion throws if the
            // intent carried no article.
            helper.setImageUrls(article!!.linkList)

            setOnClickListener {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                imagePickerLauncher.launch(intent)
            }
        }

        binding.actPostQAndABtnPost.setOnClickListener {
            // The title is checked before the body, and either blank field shows its toast and
            // returns without calling the helper.
            if(binding.actPostQAndAETTitle.text.toString().isBlank()) {
                Toast.makeText(this, getString(R.string.blank_title_message), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(binding.actPostQAndAETText.text.toString().isBlank()) {
                Toast.makeText(this, getString(R.string.blank_content_message), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            helper.updateArticle(
                article!!.id,
                binding.actPostQAndAETTitle.text.toString(),
                binding.actPostQAndAETText.text.toString()) {
                finish()
            }
        }
    }

    /**
     * Empties the helper's image list before the normal back handling closes the screen.
     */
    override fun onBackPressed() {
        helper.clearImageUrls()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostQAndABinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before initViews, which dereferences article when filling fields and seeding
        // images.
        article = intent.getParcelableExtra<ArticleModel>("Article")
        initViews()
        observeViewModel()
    }
}

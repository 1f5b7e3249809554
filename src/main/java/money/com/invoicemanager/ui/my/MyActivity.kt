/*
 * Shows the member's profile (avatar and nickname) and their forum articles, and routes to login,
 * settings, notifications, posting, and avatar or nickname changes. Everything goes through the
 * injected ForumArticleHelper. observeViewModel subscribes to its LiveData (login state, three
 * loading flags, and the article list) and toggles layouts from them. updateProfileUi reads the
 * user info and, when the member is logged in, asks for the first page of articles. The login,
 * Facebook-login and settings launchers all send an OK result back into updateProfileUi, while the
 * camera and gallery launchers pass an image Uri to changeAvatar. Further pages arrive through the
 * nested ScrollLoadListener, and list updates through ArticlesObserver.
 */
package money.com.invoicemanager.ui.my

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyActivityBinding
import app.forum.adapter.ArticleAdapter
import com.bumptech.glide.Glide
import dialog.ArticleOptionsDialogFragment
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.dialog.iosbottom.CameraAndGalleryBottomDialogFragment
import money.com.invoicemanager.ui.dialog.iosedit.ChangeNicknameDialogFragment
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.ui.login.FbAutoLoginActivity
import money.com.invoicemanager.ui.login.LoginDialogFragment
import money.com.invoicemanager.ui.notification.MyNoticeActivity
import money.com.invoicemanager.ui.post.PostQAAndAActivity
import money.com.invoicemanager.ui.setting.SettingActivity
import org.koin.android.ext.android.inject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Passes itself as the listener to the login, camera/gallery and nickname dialogs. As a
 * Parcelable, writeToParcel writes only the int 1, and CREATOR reads one int and builds a new,
 * empty instance, so no field state travels through a parcel.
 */
class MyActivity :
    AppCompatActivity(),
    LoginDialogFragment.OnClickListener,
    CameraAndGalleryBottomDialogFragment.OnCameraAndGalleryClickListener,
    ChangeNicknameDialogFragment.OnChangeNicknameClickListener,
    Parcelable {
    private lateinit var binding: MyActivityBinding

    private val service: MyViewModel by inject()
    /**
     * Holds the state shared by this screen. The nested ScrollLoadListener and ArticlesObserver
     * reach this private property through their activity reference.
     */
    private val articleHelper: ForumArticleHelper by inject()

    /**
     * Each launcher is registered in a property initializer, so registration happens at
     * construction, before the activity reaches STARTED, which registerForActivityResult requires.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                updateProfileUi()
            }
        }
    private val fbLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                updateProfileUi()
            }
        }
    private val settingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                updateProfileUi()
            }
        }
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Without an output Uri, ACTION_IMAGE_CAPTURE returns a small Bitmap under the
                // "data" extra; if it is missing or not a Bitmap, the callback returns without
                // changing anything.
                val pic = result.data?.extras?.get("data") as? Bitmap ?: return@registerForActivityResult
                // A fixed name in cacheDir means each capture replaces the previous one; deleting
                // first starts the file empty before it is rewritten.
                val file = File(cacheDir, "avatar")
                file.delete()
                file.createNewFile()
                val fileOutputStream = FileOutputStream(file)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                pic.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                fileOutputStream.write(byteArrayOutputStream.toByteArray())
                fileOutputStream.flush()
                fileOutputStream.close()
                byteArrayOutputStream.close()
                articleHelper.changeAvatar(Uri.fromFile(file))
            }
        }
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result with no data Uri is ignored, so the avatar stays unchanged.
                result.data?.data?.let { uri ->
                    articleHelper.changeAvatar(uri)
                }
            }
        }

    /**
     * Created lazily on first access, which happens in setupViews. The three lambdas handle
     * opening an article, its options menu, and toggling its like, in that order.
     */
    private val articleListAdapter by lazy {
        ArticleAdapter(
            {
                AnalysisLogHelper.logEventWithParam(
                    "forum_article_open",
                    "from",
                    "member",
                )

                val intent = ArticleActivity.createIntent(this, it)
                startActivity(intent)
            },
            {
                // Both the edit and the delete events are logged on every options press, before
                // the dialog shows and before either action is chosen.
                AnalysisLogHelper.logEventWithParam(
                    "forum_article_edit",
                    "from",
                    "member",
                )
                AnalysisLogHelper.logEventWithParam(
                    "forum_article_delete",
                    "from",
                    "member",
                )

                ArticleOptionsDialogFragment.newInstance(it)
                    .show(supportFragmentManager, ArticleOptionsDialogFragment.TAG)
            },
            {
                // The event names the action about to happen: an article with liked = true logs
                // "forum_article_unlike", and likePost receives false.
                val event = if (it.liked) {
                    "forum_article_unlike"
                } else {
                    "forum_article_like"
                }
                AnalysisLogHelper.logEventWithParam(
                    event,
                    "from",
                    "member",
                )
                articleHelper.likePost(it.id, !it.liked)
            },
        )
    }

    companion object {
        /**
         * An alias for View.GONE, used by every visibility toggle in this class and its nested
         * classes.
         */
        private const val VISIBILITY_GONE = View.GONE

        val TAG = MyActivity::class.java.simpleName

        fun createIntent(context: Context) = Intent(context, MyActivity::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<MyActivity> = object : Parcelable.Creator<MyActivity> {
            override fun createFromParcel(parcel: Parcel): MyActivity {
                parcel.readInt()
                return MyActivity()
            }

            override fun newArray(size: Int): Array<MyActivity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Returns RESULT_OK with the launching intent, so a caller that started this screen for a
     * result sees OK whenever the user leaves by the system back or the on-screen back button.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupViews installs the adapter and listeners before observeViewModel starts delivering
        // data. updateProfileUi then triggers the first load.
        setupViews()
        observeViewModel()
        updateProfileUi()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * When CAMERA is not granted, this call only requests it with request code 100 and does not
     * open the camera; the camera opens on a call made after the grant.
     */
    private fun launchCamera() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Once the rationale applies, a toast is shown and then the permission is requested again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(
                    this,
                    getString(R.string.no_camera_permission),
                    Toast.LENGTH_SHORT,
                ).show()
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    100,
                )
            }
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // If no app can handle ACTION_IMAGE_CAPTURE, resolveActivity returns null and nothing
            // happens.
            if (intent.resolveActivity(packageManager) != null) {
                cameraLauncher.launch(intent)
            }
        }
    }

    override fun onChooseGallery() {
        // Picks from the external image collection. The chosen content Uri comes back through
        // galleryLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryLauncher.launch(intent)
    }

    /**
     * progressLayout is written by three separate observers, so whichever of myBoardLoading,
     * profileLoading or myBoardRefreshing emits last decides whether it shows.
     */
    private fun observeViewModel() {
        articleHelper.loginState.observe(
            this,
            Observer { isLoggedIn ->

                val list = articleHelper.myBoardArticles.value

                // notLoggedInLayout and loggedInLayout are decided together here. When logged out,
                // both end up GONE or VISIBLE in opposite states, regardless of the list.
                binding.notLoggedInLayout.visibility = if (isLoggedIn) {
                    VISIBILITY_GONE
                } else {
                    View.VISIBLE
                }

                // Shown only to a logged-in member who has no articles yet
                binding.loggedInLayout.visibility = if (isLoggedIn && list.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    VISIBILITY_GONE
                }

                // Avatar and nickname editing are offered only while logged in.
                binding.cameraButton.visibility = if (isLoggedIn) View.VISIBLE else VISIBILITY_GONE
                binding.changeNicknameButton.visibility = if (isLoggedIn) View.VISIBLE else VISIBILITY_GONE
            },
        )

        articleHelper.myBoardLoading.observe(
            this,
            Observer { loading ->
                binding.progressLayout.visibility = if (loading) View.VISIBLE else VISIBILITY_GONE
                binding.progressBar.visibility = if (loading) View.VISIBLE else VISIBILITY_GONE
            },
        )

        articleHelper.profileLoading.observe(
            this,
            Observer { loading ->
                binding.progressLayout.visibility = if (loading) View.VISIBLE else VISIBILITY_GONE
                binding.progressBar.visibility = if (loading) View.VISIBLE else VISIBILITY_GONE

                // profileChanged acts as a one-shot flag. The UI is reloaded once when a profile
                // load finishes, and the flag is cleared so later load cycles do not reload again.
                if (loading == false && articleHelper.profileChanged) {
                    updateProfileUi()
                    articleHelper.profileChanged = false
                }
            },
        )

        // A named observer class is used here because it also needs the activity to reach binding
        // and the adapter.
        articleHelper.myBoardArticles.observe(
            this,
            ArticlesObserver(
                articleHelper,
                this,
            ),
        )

        articleHelper.myBoardRefreshing.observe(
            this,
            Observer { loading ->
                binding.progressLayout.visibility = if (loading) View.VISIBLE else VISIBILITY_GONE
                // The swipe spinner follows only myBoardRefreshing, not the other two loading
                // flags.
                binding.refreshLayout.isRefreshing = loading
            },
        )
    }

    /**
     * Runs on create and after each OK result. The avatar and name are refreshed even when logged
     * out, using whatever getUserInfo returns.
     */
    private fun updateProfileUi() {
        if (articleHelper.isLoggedIn()) {
            // isFirstTime = true marks an initial load; ScrollLoadListener passes false for later
            // pages.
            articleHelper.getMyBoard(isFirstTime = true)
        }
        // R.drawable.act_my_avatar is the placeholder for the avatar URL.
        Glide.with(this)
            .load(articleHelper.getUserInfo().headImagePath)
            .placeholder(R.drawable.act_my_avatar)
            .into(binding.avatar)

        binding.nameText.text = articleHelper.getUserInfo().nickName
    }

    private fun setupViews() {
        // Goes through onBackPressed, so the on-screen button also sets RESULT_OK.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.bellButton.setOnClickListener {
            // A when on a Boolean covers true and false, so no else branch is needed.
            when (articleHelper.isLoggedIn()) {
                true -> {
                    AnalysisLogHelper.logEvent("forum_member_notify_enter")
                    startActivity(
                        MyNoticeActivity.createIntent(
                            this,
                        ),
                    )
                }
                false -> {
                    AnalysisLogHelper.logEventWithParam(
                        "forum_member_login_success",
                        "from",
                        "other",
                    )

                    // Passing this makes onClick below the login dialog's callback.
                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                        .show(supportFragmentManager, LoginDialogFragment.tag)
                }
            }
        }

        binding.settingButton.setOnClickListener {
            when (articleHelper.isLoggedIn()) {
                true -> {
                    AnalysisLogHelper.logEvent("forum_member_setting_enter")
                    val intent = SettingActivity.createIntent(this)
                    // Launched through settingLauncher, so an OK result from settings reloads the
                    // profile.
                    settingLauncher.launch(intent)
                }
                false -> {
                    AnalysisLogHelper.logEventWithParam(
                        "forum_member_login_success",
                        "from",
                        "other",
                    )

                    LoginDialogFragment.newInstance(getString(R.string.use), this)
                        .show(supportFragmentManager, LoginDialogFragment.tag)
                }
            }
        }
        binding.cameraButton.setOnClickListener {
            // The bottom sheet calls back into onTakePicture or onChooseGallery.
            CameraAndGalleryBottomDialogFragment.newInstance(this)
                .show(
                    supportFragmentManager,
                    CameraAndGalleryBottomDialogFragment.getTag(),
                )
        }
        binding.changeNicknameButton.setOnClickListener {
            ChangeNicknameDialogFragment.newInstance(this).show(
                supportFragmentManager,
                ChangeNicknameDialogFragment.getTag(),
            )
        }
        // Unlike the bell and settings buttons, this one always opens the login dialog and logs
        // "setting" as the source.
        binding.signInButton.setOnClickListener {
            AnalysisLogHelper.logEventWithParam(
                "forum_member_login_success",
                "from",
                "setting",
            )
            LoginDialogFragment.newInstance(getString(R.string.use), this)
                .show(supportFragmentManager, LoginDialogFragment.tag)
        }
        binding.publishArticleButton.setOnClickListener {
            AnalysisLogHelper.logEventWithParam(
                "forum_article_post",
                "from",
                "member",
            )
            val intent = PostQAAndAActivity.createIntent(this)
            startActivity(intent)
        }

        // A pull-to-refresh goes through refreshMyBoard rather than getMyBoard.
        binding.refreshLayout.setOnRefreshListener {
            articleHelper.refreshMyBoard()
        }

        val articlesRc = binding.recyclerView
        articlesRc.layoutManager = LinearLayoutManager(this)
        articlesRc.adapter = articleListAdapter
        // The listener keeps its own RecyclerView reference to check whether it has reached the
        // bottom.
        articlesRc.addOnScrollListener(
            ScrollLoadListener(
                articlesRc,
                this,
            ),
        )

        // With no item animator, list changes such as a like toggle are redrawn without change
        // animations.
        articlesRc.itemAnimator = null
    }

    /**
     * Only forwards the nickname; nameText changes the next time updateProfileUi runs, for example
     * from the profileLoading observer.
     */
    override fun onNicknameSaved(nickname: String) {
        articleHelper.changeNickname(nickname)
    }

    override fun onClick(dialogFragment: LoginDialogFragment) {
        // fbLoginLauncher receives the result, so an OK result refreshes the profile. The dialog
        // is dismissed after the launch.
        FbAutoLoginActivity.launch(this, fbLoginLauncher)
        dialogFragment.dismiss()
    }

    /**
     * The permission check lives in launchCamera, so this callback adds nothing to it.
     */
    override fun onTakePicture() {
        launchCamera()
    }

    // Loads the next page once the list is scrolled to the bottom and stops
    class ScrollLoadListener(
        private val rc: RecyclerView,
        private val activity: MyActivity,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Runs on every scroll-state change, but a load is requested only when both conditions
         * below hold.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // canScrollVertically(1) is false at the bottom, and also when the content is shorter
            // than the view, so a short list that goes idle also requests the next page.
            if (rc.canScrollVertically(1)) return

            // Paging waits until scrolling stops, so a fling reaching the end triggers one load,
            // not one per state change. getMyBoard is passed false here and true in
            // updateProfileUi.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.articleHelper.getMyBoard(isFirstTime = false)
            }
        }
    }

    /**
     * Keeps the empty-state layout in step with the article list. Example: logged in with an empty
     * list gives loggedInLayout VISIBLE, and a non-empty list hides it.
     */
    class ArticlesObserver(
        private val articleHelper: ForumArticleHelper,
        private val activity: MyActivity,
    ) :
        Observer<List<ArticleModel>> {
        override fun onChanged(list: List<ArticleModel>) {
            // When loginState is false or not set, visibility is left to the loginState observer,
            // which hides loggedInLayout for logged-out members.
            if (articleHelper.loginState.value == true) {
                activity.binding.loggedInLayout.visibility = if (list.isEmpty()) {
                    View.VISIBLE
                } else {
                    VISIBILITY_GONE
                }
            }

            // The list is handed to the adapter whatever the login state, so the adapter shows
            // whatever myBoardArticles last held.
            activity.articleListAdapter.submitList(list)
        }
    }
}

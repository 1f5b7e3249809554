/*
 * Settings screen that shows the current nickname and offers logout and avatar or nickname
 * changes. It implements the listener interfaces of the dialogs it opens and is Parcelable so it
 * can be put in their arguments, though the logout and options dialogs take the host activity
 * first. A new avatar comes either from the camera, saved as a PNG in the cache dir, or from the
 * gallery as a content Uri, and both paths end in ForumArticleHelper.changeAvatar. A progress
 * overlay follows the helper's profileLoading. A confirmed logout clears the stored user and
 * finishes with RESULT_OK.
 */
package money.com.invoicemanager.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.binding.SettingBinding2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.dialog.iosbottom.CameraAndGalleryBottomDialogFragment
import money.com.invoicemanager.ui.dialog.iosedit.ChangeNicknameDialogFragment
import org.koin.android.ext.android.inject

class SettingActivity : AppCompatActivity(), LogoutDialogFragment.OnClickListener, CameraAndGalleryBottomDialogFragment.OnCameraAndGalleryClickListener, ChangeNicknameDialogFragment.OnChangeNicknameClickListener, Parcelable {

    private val userViewModel : UserInfoViewModel by inject()
    private val forumArticleHelper: ForumArticleHelper by inject()

    private lateinit var binding : SettingBinding2

    /**
     * Registered during construction, as registerForActivityResult must be called before the
     * activity is started.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The camera app returns its picture as a Bitmap under the "data" extra. Without it nothing
        // changes.
        val data = it.data?.extras?.get("data") as? Bitmap ?: return@registerForActivityResult
        val photo = File(cacheDir, "avatar") // create a path where we will place our image in the app's cache dir
        // Deleting and then creating gives an empty file at the same path each time, so every
        // capture replaces the previous avatar file and changeAvatar receives the same file Uri.
        photo.delete()
        photo.createNewFile()
        val fos = FileOutputStream(photo) //create a FileOutputStream which will be putting bytes into our file
        // The whole bitmap is encoded in memory first and then written to the file in one call.
        val baos = ByteArrayOutputStream()
        data.compress(Bitmap.CompressFormat.PNG, 100, baos) // PNG is a lossless format, the compression factor (100) is ignored
        fos.write(baos.toByteArray())
        fos.flush()
        fos.close()
        baos.close()

        forumArticleHelper.changeAvatar(photo.toUri())
    }

    /**
     * A gallery pick passes the returned content Uri straight through, and nothing is copied to
     * the cache.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val uri = it.data?.data ?: return@registerForActivityResult
        forumArticleHelper.changeAvatar(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingBinding2.inflate(layoutInflater)

        setContentView(binding.root)

        initViews()
        observeLoading()

    }

    override fun describeContents() = 0

    /**
     * The activity is parcelled only so it can travel in dialog arguments. This writes one int,
     * which createFromParcel reads and discards before returning a new SettingActivity.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun onLogoutConfirmed() {
        userViewModel.logout()

        AnalysisLogHelper.logEvent("forum_member_logout_success")

        // Returns the launching intent with RESULT_OK, so the caller can tell a logout from a
        // plain back press, which leaves the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onChooseGallery() {
        // ACTION_PICK on the external images collection opens a picker, and its result arrives in
        // galleryLauncher.
        galleryLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        )

    }

    override fun onNicknameSaved(nickname: String) {
        forumArticleHelper.changeNickname(nickname)
    }

    override fun onTakePicture() {
        launchCamera()
    }

    private fun launchCamera() {
        // Request permission if necessary
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // Explain why the permission is needed to the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // When a rationale is due, this toast is shown and then the permission is
                // requested again.
                Toast.makeText(this, getString(R.string.no_camera_permission), Toast.LENGTH_SHORT)
                    .show()
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)

                // request the permission
            } else {
                // Both branches send the same request with code 100. This call then returns
                // without opening the camera, which starts only on a later call once permission is
                // granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
            }
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(this.packageManager) != null) {
                cameraLauncher.launch(intent)
            }
        }
    }

    private fun observeLoading() {
        // Observed with the activity as owner, so updates stop once it is destroyed. True shows
        // the progress overlay and false hides it.
        forumArticleHelper.profileLoading.observe(this, {loading ->
            when (loading) {
                true -> {
                    binding.actSettingCLProgress.visibility = ViewGroup.VISIBLE
                }
                false -> {
                    binding.actSettingCLProgress.visibility = ViewGroup.GONE
                }
            }
        })
    }

    private fun initViews() {
        // Shows the nickname, not an email, in the actSettingTVEmail view.
        binding.actSettingTVEmail.text = userViewModel.currentUserInfo().nickName

        binding.actSettingIVBack.setOnClickListener(this::onBackClick)
        binding.actSettingTVChangeAvatarAndNickname.setOnClickListener(this::onAvatarClick)
        binding.actSettingCLLogout.setOnClickListener(this::onLogoutClick)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAvatarClick(view: View) {
        // Passes this activity as both the camera/gallery listener and the nickname listener.
        SettingOptionsDialogFragment.newInstance(this, this).show(supportFragmentManager, SettingOptionsDialogFragment.TAG)
    }

    private fun onLogoutClick(view: View) {
        LogoutDialogFragment.newInstance(this).show(supportFragmentManager, LogoutDialogFragment.TAG)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingActivity> {
            override fun createFromParcel(parcel: Parcel): SettingActivity {
                parcel.readInt()

                return SettingActivity()
            }

            override fun newArray(size: Int): Array<SettingActivity?> = arrayOfNulls(size)
        }

        private val TAG: String = SettingActivity::class.java.simpleName

        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }
}

/*
 * Shows a full-screen menu with avatar, nickname and cancel buttons over a transparent window.
 * Choosing avatar or nickname opens the matching dialog through the parent fragment manager, hands
 * it the stored listener and then dismisses this menu. Cancel or a tap on the outer layout only
 * dismisses. Listeners are resolved once in onCreate, so the host activity or the arguments must
 * supply both before any button is tapped.
 */
package money.com.invoicemanager.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ChangeUserInfoDialogBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.dialog.iosbottom.CameraAndGalleryBottomDialogFragment
import money.com.invoicemanager.ui.dialog.iosedit.ChangeNicknameDialogFragment

/**
 * Menu for changing the avatar or nickname. It takes both listeners from its host activity, or
 * else from its arguments, and passes them on to the dialog it opens.
 */
class SettingOptionsDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, and binding() throws when it is null.
     */
    private var binding: ChangeUserInfoDialogBinding? = null
    /**
     * Both listeners are read in onCreate, and when the activity implements both interfaces the
     * arguments are never read.
     */
    private var cameraGalleryListener: CameraAndGalleryBottomDialogFragment.OnCameraAndGalleryClickListener? = null
    private var changeNicknameListener : ChangeNicknameDialogFragment.OnChangeNicknameClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity is taken first, as a restored dialog's arguments hold the old one. The
        // click handlers use !! and throw if either listener is missing.
        cameraGalleryListener = activity as? CameraAndGalleryBottomDialogFragment.OnCameraAndGalleryClickListener ?: requireArguments().getParcelable(ON_CAMERA_AND_GALLERY_CLICK_LISTENER)
        changeNicknameListener = activity as? ChangeNicknameDialogFragment.OnChangeNicknameClickListener ?: requireArguments().getParcelable(ON_CHANGE_NICKNAME_CLICK_LISTENER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ChangeUserInfoDialogBinding.inflate(inflater, container, false)

        val layout = binding().root

        setupViews()

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists, so the menu fills the screen and only
        // the inflated layout is visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun binding() = binding!!

    private fun setupViews() {
        val binding = binding()

        // Taps on the outer layout outside the buttons close the menu, as cancel does.
        binding.contentLayout.setOnClickListener(this::onCloseClick)
        binding.dialogFragChangeUserInfoBtnChangeAvatar.setOnClickListener(this::onCameraGalleryClick)
        binding.dialogFragChangeUserInfoBtnChangeNickname.setOnClickListener(this::onChangeNicknameClick)
        binding.dialogFragChangeUserInfoBtnCancel.setOnClickListener(this::onCancelClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCameraGalleryClick(view: View) {

        // Shown with parentFragmentManager, so the new dialog belongs to the same manager as this
        // one and outlives the dismiss that follows.
        CameraAndGalleryBottomDialogFragment.newInstance(cameraGalleryListener!!).show(parentFragmentManager, CameraAndGalleryBottomDialogFragment.getTag())
        dismiss()
    }

    private fun onChangeNicknameClick(view: View) {

        // Same pattern as the avatar button: the nickname dialog gets the stored listener and this
        // menu closes.
        ChangeNicknameDialogFragment.newInstance(changeNicknameListener!!).show(parentFragmentManager, ChangeNicknameDialogFragment.getTag())
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        val TAG: String = SettingOptionsDialogFragment::class.java.simpleName

        /**
         * Argument keys, which only newInstance writes and onCreate reads.
         */
        private const val ON_CAMERA_AND_GALLERY_CLICK_LISTENER = "On Camera And Gallery Click Listener"
        private const val ON_CHANGE_NICKNAME_CLICK_LISTENER = "On Change Nickname Click Listener"

        /**
         * Both listeners must be Parcelable, as putParcelable requires, and SettingActivity passes
         * itself for both.
         */
        fun newInstance(                        onCameraAndGalleryBottomClickListener: CameraAndGalleryBottomDialogFragment.OnCameraAndGalleryClickListener,
                                                onChangeNicknameClickListener: ChangeNicknameDialogFragment.OnChangeNicknameClickListener): SettingOptionsDialogFragment {
            val fragment = SettingOptionsDialogFragment()

            val args = Bundle().apply {
                putParcelable(ON_CAMERA_AND_GALLERY_CLICK_LISTENER, onCameraAndGalleryBottomClickListener)
                putParcelable(ON_CHANGE_NICKNAME_CLICK_LISTENER, onChangeNicknameClickListener)
            }

            fragment.arguments = args

            return fragment
        }
    }
}

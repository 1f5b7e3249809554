/*
 * Shows a confirm dialog with the logout title and text, filling the screen over a transparent
 * window. Tapping confirm calls the listener's onLogoutConfirmed and then dismisses. Tapping
 * cancel or the surrounding layout only dismisses. Use newInstance to create it, since onCreate
 * reads the arguments with requireArguments.
 */
package money.com.invoicemanager.ui.setting

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosStyleBinding
import money.com.invoicemanager.R

/**
 * Logout confirmation dialog. The listener travels in the arguments as a Parcelable; a host
 * activity that listens is taken first, so a recreated dialog calls the current one.
 */
class LogoutDialogFragment : DialogFragment() {

    private var binding: DialogIosStyleBinding? = null
    private var listener: OnClickListener? = null

    interface OnClickListener: Parcelable {
        fun onLogoutConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity when it listens (a restored dialog's arguments hold the old one), else
        // the arguments' listener. Null when neither: confirming then only dismisses.
        listener = activity as? OnClickListener ?: requireArguments().getParcelable(ON_CLICK_LISTENER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogIosStyleBinding.inflate(inflater, container, false)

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
        // Set in onStart because the dialog window exists by then, so the dialog fills the screen
        // and only the inflated layout is visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * Valid only between onCreateView and onDestroyView, and throws elsewhere.
     */
    private fun binding() = binding!!

    private fun setupViews() {
        val binding = binding()

        // Taps on the outer layout that do not land on a button dismiss, as cancel does.
        binding.layout.setOnClickListener(this::onCloseClick)

        binding.titleView.text = getString(R.string.logout_title)

        binding.textView.text = getString(R.string.logout_text)

        binding.confirmView.setOnClickListener(this::onLogoutClick)

        binding.cancelView.setOnClickListener(this::onCancelClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLogoutClick(view: View) {
        // Calls the listener before dismiss, so its work starts while this dialog is still shown.
        listener?.onLogoutConfirmed()

        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        val TAG: String = LogoutDialogFragment::class.java.simpleName

        private const val ON_CLICK_LISTENER = "On Click Listener"

        /**
         * The listener must be Parcelable to go into the arguments, and SettingActivity passes
         * itself.
         */
        fun newInstance(onClickListener: OnClickListener): LogoutDialogFragment {
            val fragment = LogoutDialogFragment()

            val args = Bundle().apply {
                putParcelable(ON_CLICK_LISTENER, onClickListener)
            }

            fragment.arguments = args

            return fragment
        }
    }
}

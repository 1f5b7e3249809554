/*
 * Shows a full-screen edit dialog for a new nickname and passes non-blank input to a listener. The
 * listener is resolved as in the camera dialog: the host activity first, then the Parcelable
 * stored by newInstance. On confirm, text that is not blank is handed to onNicknameSaved unchanged
 * and the dialog dismisses. Blank text shows a toast and leaves the dialog open. Cancel and the
 * outer container only dismiss.
 */
package money.com.invoicemanager.ui.dialog.iosedit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosEditStyleBinding
import money.com.invoicemanager.R

class ChangeNicknameDialogFragment : DialogFragment() {

    companion object {
        private val TAG = ChangeNicknameDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The key string here must match the one onCreate reads, or listener comes back null.
         */
        fun newInstance(onChangeNicknameClickListener: OnChangeNicknameClickListener): ChangeNicknameDialogFragment {
            val fragment = ChangeNicknameDialogFragment()
            val arg = Bundle()
            arg.putParcelable("On Change Nickname Click Listener", onChangeNicknameClickListener)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * When null, a valid confirm still dismisses but nothing receives the nickname.
     */
    var listener: OnChangeNicknameClickListener? = null

    private var _binding : DialogIosEditStyleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that span.
     */
    private val binding : DialogIosEditStyleBinding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity first: a restored dialog's arguments hold the old one.
        listener = activity as? OnChangeNicknameClickListener ?: requireArguments().getParcelable("On Change Nickname Click Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogIosEditStyleBinding.inflate(inflater, container, false)
        val view = binding.root
        setupViews()
        return view
    }

    private fun setupViews() {
        binding.apply {
            dialogFragIOSEditStyleConst.setOnClickListener {
                dismiss()
            }
            dialogFragIOSEditStyleTVTitle.text = getString(R.string.change_nickname)
            dialogFragIOSEditStyleTVCancel.setOnClickListener {
                dismiss()
            }
            dialogFragIOSEditStyleTVConfirm.setOnClickListener {
                // isNotBlank rejects both empty and whitespace-only text, so "   " shows the
                // toast. The text is not trimmed, so "  ab  " reaches the listener with its
                // spaces.
                if (dialogFragIOSEditStyleETText.text.toString().isNotBlank()) {
                    listener?.onNicknameSaved(dialogFragIOSEditStyleETText.text.toString())
                    dismiss()

                } else {
                    // No dismiss on this branch, so the user can correct the input in place.
                    Toast.makeText(requireContext(), requireContext().getText(R.string.the_nickname_cannot_be_blank_or_empty), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window size and background are set in onStart, once the dialog's window exists.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    interface OnChangeNicknameClickListener : Parcelable {
        fun onNicknameSaved(nickname: String)
    }
}

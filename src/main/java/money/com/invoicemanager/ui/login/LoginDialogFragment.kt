/*
 * Shows a login prompt with a message and two buttons, built only from its arguments so the system
 * can recreate it. newInstance stores the message and a Parcelable click listener in the arguments
 * bundle, and onCreate reads them back. onCreateView inflates the binding and wires the buttons,
 * and onDestroyView releases the binding. The first button passes the fragment to the listener;
 * the second calls onCloseRequested, whose body is empty here.
 */
package money.com.invoicemanager.ui.login

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogLoginBinding
import money.com.invoicemanager.R

open class LoginDialogFragment : DialogFragment() {
    /**
     * Parcelable so the listener can be stored in the arguments bundle and restored with the
     * fragment.
     */
    interface OnClickListener : Parcelable {
        fun onClick(fragment: LoginDialogFragment)
    }

    companion object Factory {
        val TAG = LoginDialogFragment::class.java.simpleName
        val tag get() = TAG

        fun newInstance(message: String, onClickListener: OnClickListener): LoginDialogFragment {
            val frag = LoginDialogFragment()

            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putString("Message", message)
            args.putParcelable("On click listener", onClickListener)
            frag.arguments = args

            return frag
        }
    }

    private var binding: DialogLoginBinding? = null
    /**
     * Non-null between [onCreateView] and [onDestroyView]; accessing it outside that span
     * throws.
     */
    private val requireBinding get() = binding!!

    private lateinit var message: String
    private lateinit var onClickListener: OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing message becomes the empty string, while a missing listener makes the !! below
        // throw.
        message = requireArguments().getString("Message", "")
        onClickListener = requireArguments().getParcelable("On click listener")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoginBinding.inflate(inflater, container, false)
        val view = requireBinding.root

        setupViews()

        return view
    }

    private fun setupViews() {
        // Lets the inflated layout's own background show in place of the dialog window's.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        with(requireBinding.dialogFragLoginTVText) {
            // The message is inserted into the dialog_frag_login_text format string.
            text = getString(R.string.dialog_frag_login_text, message)
        }
        requireBinding.dialogFragLoginBtnFB.setOnClickListener {
            onClickListener.onClick(this)
        }
        requireBinding.dialogFragLoginBtnCM.setOnClickListener { onCloseRequested() }
    }

    fun onCloseRequested() { }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}

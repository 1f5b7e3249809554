/*
 * Shows a full-screen bottom-style sheet for one comment with a single action, adding to the
 * blacklist, plus cancel. newInstance stores the comment in the arguments, onCreate restores it,
 * and bindViews hides the top button and wires the rest once the binding exists. Choosing the
 * action opens the blacklist dialog with the comment's fromId and dismisses this sheet.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosBottomStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.ui.dialog.ios.BlacklistDialogFragment

class CommentBlacklistDialogFragment : DialogFragment() {
    private var binding: DialogIosBottomStyleBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView.
     */
    private val requireBinding get() = binding!!

    private var comment: CommentModel? = null

    companion object {
        val TAG = CommentBlacklistDialogFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(comment: CommentModel) = CommentBlacklistDialogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("Comment", comment)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment = requireArguments().getParcelable("Comment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogIosBottomStyleBinding.inflate(inflater, container, false)

        val layout = requireBinding.root
        bindViews()
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun bindViews() {
        requireBinding.layout.setOnClickListener {
            dismiss()
        }

        // GONE rather than INVISIBLE also frees the button's space, so the shared layout shows
        // only the middle and cancel buttons.
        requireBinding.dialogFragIOSBottomStyleBtnTop.visibility = View.GONE

        requireBinding.midButton.text = getString(R.string.add_this_user_to_the_blacklist)
        requireBinding.midButton.setOnClickListener {
            val fragment = BlacklistDialogFragment.newInstance(comment!!.fromId)
            // Uses parentFragmentManager, the manager this sheet was shown with, unlike the
            // article and comment sheets, which show their follow-ups on the activity's manager.
            fragment.show(parentFragmentManager, BlacklistDialogFragment.TAG)
            dismiss()
        }

        requireBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}

/*
 * Shows a full-screen bottom-style action sheet for one comment, offering edit, delete and cancel.
 * newInstance stores the comment and the from string as arguments, onCreate reads them back, and
 * bindViews wires the buttons once the binding is inflated. Edit and delete each open a follow-up
 * dialog on the activity's fragment manager, passing both values on, and then dismiss this sheet.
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
import money.com.invoicemanager.ui.dialog.ios.DeleteCommentDialogFragment
import money.com.invoicemanager.ui.dialog.iosedit.EditCommentDialogFragment

open class CommentActionDialogFragment : DialogFragment() {
    private var binding: DialogIosBottomStyleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val requireBinding get() = binding!!

    private var comment: CommentModel? = null
    /**
     * Only forwarded to the edit and delete dialogs; nothing here reads it.
     */
    private var from: String? = null

    companion object {
        val TAG = CommentActionDialogFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(commentModel: CommentModel, from: String) = CommentActionDialogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("Comment", commentModel)
            bundle.putString("From", from)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment = requireArguments().getParcelable("Comment")
        from = requireArguments().getString("From")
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
        // A full-screen, transparent window lets the inflated layout draw the sheet and catch taps
        // around it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun bindViews() {
        requireBinding.layout.setOnClickListener {
            dismiss()
        }

        requireBinding.dialogFragIOSBottomStyleBtnTop.text = getString(R.string.edit_comment)
        requireBinding.dialogFragIOSBottomStyleBtnTop.setOnClickListener {
            // Both !! rely on newInstance, which always sets a comment and a non-null from string.
            val fragment = EditCommentDialogFragment.newInstance(comment!!, from!!)
            // Showing on the activity's manager before dismiss keeps the follow-up dialog from
            // being a child of this sheet, so it stays after the sheet closes.
            fragment.show(requireActivity().supportFragmentManager, EditCommentDialogFragment.getTag())
            dismiss()
        }

        requireBinding.midButton.text = getString(R.string.delete_comment)
        requireBinding.midButton.setOnClickListener {
            val fragment = DeleteCommentDialogFragment.newInstance(comment!!, from!!)
            fragment.show(requireActivity().supportFragmentManager, DeleteCommentDialogFragment.TAG)
            dismiss()
        }

        requireBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}

/*
 * Shows a full-screen dialog for editing a comment's message, prefilled with its current text.
 * newInstance stores the comment and a "From" string in the arguments, and onCreate reads them
 * back. On confirm, text that is not blank goes to one of three ForumArticleHelper edit calls,
 * picked by that string, with the comment's id. The dialog dismisses afterwards even when no
 * branch matched. Blank text shows a toast and keeps the dialog open. The helper is injected
 * through Koin.
 */
package money.com.invoicemanager.ui.dialog.iosedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosEditStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.model.CommentModel
import org.koin.android.ext.android.inject

class EditCommentDialogFragment : DialogFragment() {

    companion object {
        private val TAG = EditCommentDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * from should be exactly "From Article", "From Comment" or "From Comment Comment"; any
         * other value makes confirm dismiss without editing.
         */
        fun newInstance(comment: CommentModel, from: String): EditCommentDialogFragment {
            val fragment = EditCommentDialogFragment()
            val arg = Bundle()
            arg.putParcelable("Comment", comment)
            arg.putString("From", from)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Set in onCreate before the view is built; setupViews dereferences it with !!, so a missing
     * "Comment" argument throws when the view is created.
     */
    var comment: CommentModel? = null
    var from: String? = null

    private var _binding : DialogIosEditStyleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding : DialogIosEditStyleBinding
        get() = _binding!!
    /**
     * The by inject() delegate resolves the helper from Koin on first access, which is the first
     * valid confirm.
     */
    private val helper: ForumArticleHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment = requireArguments().getParcelable("Comment")
        from = requireArguments().getString("From")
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
            dialogFragIOSEditStyleTVTitle.text = getString(R.string.edit_comment)
            // Prefills the current message so the user edits it rather than retyping it.
            dialogFragIOSEditStyleETText.setText(comment!!.message)
            dialogFragIOSEditStyleTVCancel.setOnClickListener {
                dismiss()
            }
            dialogFragIOSEditStyleTVConfirm.setOnClickListener {
                // Empty or whitespace-only text is rejected; text that passes is sent untrimmed.
                if (dialogFragIOSEditStyleETText.text.toString().isNotBlank()) {
                    // The helper call depends on where the comment was opened from
                    when (from) {
                        "From Article" -> {
                            helper.editComment(comment!!.commentId, dialogFragIOSEditStyleETText.text.toString())
                        }
                        "From Comment" -> {
                            helper.editCommentArticle(comment!!.commentId, dialogFragIOSEditStyleETText.text.toString())
                        }
                        "From Comment Comment" -> {
                            helper.editCommentComment(comment!!.commentId, dialogFragIOSEditStyleETText.text.toString())
                        }
                    }
                    // Runs after the when whatever from held, including no match.
                    dismiss()
                } else {
                    // No dismiss here, so the entered text stays for correction.
                    Toast.makeText(requireContext(), requireContext().getText(R.string.blank_comment_message), Toast.LENGTH_SHORT).show()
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
        // Set in onStart, once the dialog's window exists, so the transparent layout covers the
        // whole screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }
}

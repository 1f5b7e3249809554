/*
 * Shows a full-screen confirmation dialog for deleting one comment, where a "from" string picks
 * which delete call is made. newInstance stores the comment and that string in the arguments, and
 * onCreate reads them back before onCreateView inflates the shared iOS-style layout and binds its
 * controls. On confirm, onDeleteClick branches on from and passes the comment's commentId to one
 * of three ForumArticleHelper methods, then dismisses. Close and cancel only dismiss.
 */
package money.com.invoicemanager.ui.dialog.ios

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.article.model.CommentModel
import org.koin.android.ext.android.inject

open class DeleteCommentDialogFragment: DialogFragment() {
  companion object {
    val TAG: String = DeleteCommentDialogFragment::class.java.simpleName

    /**
     * The from value must be exactly one of the three strings matched in onDeleteClick, or
     * confirming deletes nothing.
     */
    fun newInstance(
      comment: CommentModel,
      from: String
    ): DeleteCommentDialogFragment {
      val fragment = DeleteCommentDialogFragment()
      val args = Bundle()
      args.putParcelable(
        "Comment",
        comment
      )
      args.putString(
        "From",
        from
      )
      fragment.arguments = args
      return fragment
    }

    private fun onCloseClick(
      fragment: DeleteCommentDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }

    private fun onDeleteClick(
      fragment: DeleteCommentDialogFragment,
      view: View
    ) {
      // The when has no else branch: a null or unknown from, for example "From Forum", skips every
      // delete call and falls through to dismiss.
      when(fragment.from) {
        "From Article" -> {
          fragment.helper.deleteComment(fragment.comment!!.commentId)
        }
        "From Comment" -> {
          // Only this branch also finishes the hosting activity, so the screen showing the comment
          // closes along with the dialog.
          fragment.helper.deleteCommentArticle(fragment.comment!!.commentId)
          // requireActivity throws if the fragment is no longer attached, which cannot happen here
          // because the click arrives from a visible view.
          fragment.requireActivity().finish()
        }
        "From Comment Comment" -> {
          fragment.helper.deleteCommentComment(fragment.comment!!.commentId)
        }
      }
      fragment.dismiss()
    }

    private fun onCancelClick(
      fragment: DeleteCommentDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }
  }
  private var binding: DialogIosStyleBinding? = null
  private var listener: OnClickListener? = null
  /**
   * Restored in onCreate; each delete branch uses non-null assertion on it, so a missing "Comment"
   * argument throws on confirm.
   */
  private var comment: CommentModel? = null
  private var from: String? = null
  private val helper: ForumArticleHelper by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    listener = requireArguments().getParcelable("On Click Listener")
    comment = requireArguments().getParcelable("Comment")
    from = requireArguments().getString("From")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogIosStyleBinding.inflate(
      inflater,
      container,
      false
    )
    val view = binding!!.root
    bindViews()
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * Called from onCreateView after binding is assigned, so the non-null assertions hold; the
   * confirm listener captures this fragment for onDeleteClick.
   */
  private fun bindViews() {
    binding!!.layout.setOnClickListener { view -> onCloseClick(this, view) }
    binding!!.titleView.text = getString(R.string.delete_title)
    binding!!.textView.text = getString(R.string.delete_comment_text)
    binding!!.confirmView.setOnClickListener { view -> onDeleteClick(this, view) }
    binding!!.cancelView.setOnClickListener { view -> onCancelClick(this, view) }
  }

  /**
   * A full-window layout with a transparent background replaces the default dialog frame, so only
   * the inflated layout is visible.
   */
  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
  }

  interface OnClickListener: Parcelable
}

/*
 * Shows a full-screen confirmation dialog for deleting one forum article, with an optional
 * callback for the caller. newInstance packs the article and listener into the arguments, and
 * onCreate unpacks both before onCreateView inflates the shared iOS-style layout and binds its
 * texts and clicks. On confirm, the article's id goes to ForumArticleHelper.deletePost, then the
 * listener's onConfirm runs if one was given, then the dialog closes. Close and cancel only
 * dismiss.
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
import money.com.invoicemanager.ui.forum.model.ArticleModel
import org.koin.android.ext.android.inject

class DeleteArticleDialogFragment: DialogFragment() {
  companion object {
    val TAG: String = DeleteArticleDialogFragment::class.java.simpleName

    /**
     * The listener may be null; it is stored under its key anyway, and reading it back in onCreate
     * yields null, so onDeleteClick skips the callback.
     */
    fun newInstance(
      article: ArticleModel,
      onClickListener: OnClickListener?
    ): DeleteArticleDialogFragment {
      val fragment = DeleteArticleDialogFragment()
      val args = Bundle()
      args.putParcelable(
        "Article",
        article
      )
      args.putParcelable(
        "On Click Listener",
        onClickListener
      )
      fragment.arguments = args
      return fragment
    }

    private fun onCloseClick(
      fragment: DeleteArticleDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }

    /**
     * Order matters: deletion is requested first, the caller is told through onConfirm second, and
     * dismiss comes last, so the callback runs while the fragment is still attached.
     */
    private fun onDeleteClick(
      fragment: DeleteArticleDialogFragment,
      view: View
    ) {
      // Relies on onCreate having restored article; a missing "Article" argument makes the
      // non-null assertion throw.
      fragment.helper.deletePost(fragment.article!!.id)
      if (fragment.listener != null) {
        fragment.listener!!.onConfirm()
      }
      fragment.dismiss()
    }

    private fun onCancelClick(
      fragment: DeleteArticleDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }
  }
  private var binding: DialogIosStyleBinding? = null
  /**
   * Restored from arguments rather than kept as a plain reference, so the callback is still
   * present after the fragment is recreated.
   */
  private var listener: OnClickListener? = null
  private var article: ArticleModel? = null
  private val helper: ForumArticleHelper by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    article = requireArguments().getParcelable("Article")
    listener = requireArguments().getParcelable("On Click Listener")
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

  private fun bindViews() {
    binding!!.layout.setOnClickListener { view -> onCloseClick(this, view) }
    binding!!.titleView.text = getString(R.string.delete_title)
    binding!!.textView.text = getString(R.string.delete_article_text)
    binding!!.confirmView.setOnClickListener { view -> onDeleteClick(this, view) }
    binding!!.cancelView.setOnClickListener { view -> onCancelClick(this, view) }
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
  }

  /**
   * Extends Parcelable so an implementation can be stored in the arguments Bundle by newInstance.
   */
  interface OnClickListener: Parcelable {
    fun onConfirm()
  }
}

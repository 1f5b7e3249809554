/*
 * Shows a full-screen confirmation dialog for reporting one forum article. newInstance puts the
 * article in the arguments, onCreate reads it back, and onCreateView inflates the shared iOS-style
 * layout and binds its title, message and clicks in bindViews. Confirming passes the article's id
 * to ForumArticleHelper.hidePost and dismisses, while close and cancel only dismiss, so the report
 * call is made at most once for each dialog.
 */
package money.com.invoicemanager.ui.dialog.ios

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.helper.ForumArticleHelper
import money.com.invoicemanager.ui.forum.model.ArticleModel
import org.koin.android.ext.android.inject

class ReportArticleDialogFragment: DialogFragment() {
  companion object {
    val TAG: String = ReportArticleDialogFragment::class.java.simpleName

    /**
     * The article is stored as a Parcelable under "Article", the same key onCreate reads, so the
     * dialog can be recreated from its arguments alone.
     */
    fun newInstance(
      article: ArticleModel
    ): ReportArticleDialogFragment {
      val fragment = ReportArticleDialogFragment()
      val args = Bundle()
      args.putParcelable(
        "Article",
        article
      )
      fragment.arguments = args
      return fragment
    }

    private fun onCloseClick(
      fragment: ReportArticleDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }

    private fun onReportClick(
      fragment: ReportArticleDialogFragment,
      view: View
    ) {
      // Needs article set by onCreate; the non-null assertion throws if the arguments held no
      // article.
      fragment.helper.hidePost(fragment.article!!.id)
      fragment.dismiss()
    }

    private fun onCancelClick(
      fragment: ReportArticleDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }
  }
  /**
   * Valid only between onCreateView and onDestroyView; it is cleared on view teardown so no view
   * is kept after that.
   */
  private var binding: DialogIosStyleBinding? = null
  private var article: ArticleModel? = null
  private val helper: ForumArticleHelper by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    article = requireArguments().getParcelable("Article")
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
    // A tap on layout takes the close path, with the same effect as cancel.
    binding!!.layout.setOnClickListener { view -> onCloseClick(this, view) }
    binding!!.titleView.text = getString(R.string.are_you_sure_to_report)
    binding!!.textView.text = getString(R.string.report_article_dialog_message)
    binding!!.confirmView.setOnClickListener { view -> onReportClick(this, view) }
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
}

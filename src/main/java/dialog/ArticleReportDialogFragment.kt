/*
 * Shows a full-screen options sheet for one article passed in through newInstance's arguments and
 * read back in onCreate. The view binding exists only between onCreateView and onDestroyView. Each
 * action button opens its follow-up dialog on the parent fragment manager, posts an empty result
 * under ArticleActivity.TAG at once, then dismisses the sheet. A tap on layout or on cancel only
 * dismisses it.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosBottomStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.dialog.ios.BlacklistDialogFragment
import money.com.invoicemanager.ui.dialog.ios.ReportArticleDialogFragment
import money.com.invoicemanager.ui.forum.model.ArticleModel

/**
 * Options sheet for someone else's article: report it (ReportArticleDialogFragment) or blacklist its
 * author (BlacklistDialogFragment). Either choice posts a fragment result under ArticleActivity.TAG,
 * which the article screen listens to in order to reload the article.
 */
class ArticleReportDialogFragment : DialogFragment() {
    private var binding: DialogIosBottomStyleBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView span, since binding is null there.
     */
    private val requireBinding get() = binding!!

    private var article: ArticleModel? = null

    companion object {
        val TAG: String = ArticleReportDialogFragment::class.java.simpleName

        /**
         * The article travels as a Parcelable under "Article", so it comes back if the fragment is
         * recreated; onCreate reads the same key.
         */
        fun newInstance(article: ArticleModel) = ArticleReportDialogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("Article", article)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the arguments hold no "Article"; both action buttons then throw on article!!, so
        // build this sheet only through newInstance.
        article = requireArguments().getParcelable("Article")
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
        // With the window filling the screen and its background transparent, the inflated layout
        // covers the whole screen, including the area whose tap dismisses.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun bindViews() {
        requireBinding.layout.setOnClickListener {
            dismiss()
        }

        requireBinding.dialogFragIOSBottomStyleBtnTop.text = getString(R.string.report_article)
        requireBinding.dialogFragIOSBottomStyleBtnTop.setOnClickListener {
            // The follow-up dialog is shown on parentFragmentManager rather than this fragment's
            // child manager, so it stays up after this sheet is dismissed.
            ReportArticleDialogFragment.newInstance(article!!)
                .show(parentFragmentManager, ReportArticleDialogFragment.TAG)
            // The empty result is posted as soon as the option is tapped, before the follow-up
            // dialog has done anything; the listener learns only that one of the two options was
            // picked.
            parentFragmentManager.setFragmentResult(ArticleActivity.TAG, Bundle())
            dismiss()
        }

        requireBinding.midButton.text = getString(R.string.add_this_user_to_the_blacklist)
        requireBinding.midButton.setOnClickListener {
            BlacklistDialogFragment.newInstance(article!!.fromId)
                .show(parentFragmentManager, BlacklistDialogFragment.TAG)
            parentFragmentManager.setFragmentResult(ArticleActivity.TAG, Bundle())
            dismiss()
        }

        requireBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}

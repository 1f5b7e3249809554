/*
 * Shows a full-screen bottom-style action sheet for one article, with edit, delete and cancel
 * choices. newInstance packs the article and an optional delete listener into the arguments,
 * onCreate reads them back, and onCreateView inflates the binding and wires the buttons through
 * bindViews. Edit starts the edit-post activity, delete opens the delete-article dialog with the
 * same listener, and every choice, or a tap on the root layout, dismisses this sheet.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosBottomStyleBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.dialog.ios.DeleteArticleDialogFragment
import money.com.invoicemanager.ui.edit.EditPostActivity
import money.com.invoicemanager.ui.forum.model.ArticleModel

class ArticleOptionsDialogFragment : DialogFragment() {
    private var binding: DialogIosBottomStyleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only bindViews and the click
     * handlers use it.
     */
    private val requireBinding get() = binding!!

    private var article: ArticleModel? = null
    private var deleteListener: DeleteArticleDialogFragment.OnClickListener? = null

    companion object {
        val TAG = ArticleOptionsDialogFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * putParcelable requires the listener to be Parcelable; keeping both values in the
         * arguments lets onCreate restore them even when the fragment is recreated.
         */
        fun newInstance(article: ArticleModel, onClickListener: DeleteArticleDialogFragment.OnClickListener? = null) = ArticleOptionsDialogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("Article", article)
            bundle.putParcelable("On Click Listener", onClickListener)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        article = requireArguments().getParcelable("Article")
        deleteListener = requireArguments().getParcelable("On Click Listener")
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
        // A full-screen window with a transparent background leaves the inflated layout to draw
        // the sheet, so its root layout catches taps around the buttons.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun bindViews() {
        requireBinding.layout.setOnClickListener {
            dismiss()
        }

        requireBinding.dialogFragIOSBottomStyleBtnTop.text = getString(R.string.edit_post)
        requireBinding.dialogFragIOSBottomStyleBtnTop.setOnClickListener {
            // The !! fails unless newInstance supplied the article.
            val intent = EditPostActivity.createIntent(requireContext(), article!!)
            startActivity(intent)
            dismiss()
        }

        requireBinding.midButton.text = getString(R.string.delete_post)
        requireBinding.midButton.setOnClickListener {
            val fragment = DeleteArticleDialogFragment.newInstance(article!!, deleteListener)
            fragment.show(requireActivity().supportFragmentManager, DeleteArticleDialogFragment.TAG)
            dismiss()
        }

        requireBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}

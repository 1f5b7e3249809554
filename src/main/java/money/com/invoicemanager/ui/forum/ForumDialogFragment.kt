/*
 * Shows the forum's welcome dialog, which ForumActivity opens while its preference flag is unset.
 * The view comes from a binding that is held only between onCreateView and onDestroyView, and the
 * start button just dismisses the dialog.
 */
package money.com.invoicemanager.ui.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.ForumDialogBinding

import money.com.invoicemanager.R

import org.koin.android.ext.android.inject

class ForumDialogFragment : DialogFragment() {

    private val viewModel : ForumDialogViewModel by inject()

    private var binding: ForumDialogBinding? = null
    /**
     * Throws if used outside that window, so call it only while the view exists.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ForumDialogBinding.inflate(inflater,container, false)
        val root = getBinding.root

        bindViews()

        return root
    }

    private fun bindViews() {
        // A transparent window background lets the layout's own shape show; nothing happens when
        // there is no dialog.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        getBinding.dialogFragForumBtnStartUsing.setOnClickListener(::onCloseClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCloseClick(view : View) {
        dismiss()
    }

    companion object {
        val tag : String = ForumDialogFragment::class.java.simpleName
        fun newInstance() = ForumDialogFragment()
    }
}

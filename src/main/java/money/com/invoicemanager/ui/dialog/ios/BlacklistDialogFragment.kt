/*
 * Shows a full-screen confirmation dialog for blacklisting one user, identified by an ID.
 * newInstance puts the ID in the arguments Bundle, onCreate reads it back into userId, and
 * onCreateView inflates the shared iOS-style layout and wires its controls in bindViews.
 * Confirming passes the ID to the injected ForumArticleHelper's hideUser and then dismisses, while
 * a tap on layout or on cancel only dismisses.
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
import org.koin.android.ext.android.inject

class BlacklistDialogFragment: DialogFragment() {
  companion object {
    val TAG: String = BlacklistDialogFragment::class.java.simpleName

    /**
     * The ID goes in the arguments rather than a field so it survives fragment recreation; the key
     * must match the one read in onCreate.
     */
    fun newInstance(
      userId: String
    ): BlacklistDialogFragment {
      val fragment = BlacklistDialogFragment()
      val args = Bundle()
      args.putString(
        "User ID",
        userId
      )
      fragment.arguments = args
      return fragment
    }

    private fun onCloseClick(
      fragment: BlacklistDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }

    private fun onBlacklistClick(
      fragment: BlacklistDialogFragment,
      view: View
    ) {
      // Needs onCreate to have run; if the arguments held no ID, the non-null assertion throws
      // before hideUser is called.
      fragment.helper.hideUser(fragment.userId!!)
      fragment.dismiss()
    }

    private fun onCancelClick(
      fragment: BlacklistDialogFragment,
      view: View
    ) {
      fragment.dismiss()
    }
  }
  /**
   * Set in onCreateView and cleared in onDestroyView, so bindViews and the click handlers only
   * touch it while the view exists.
   */
  private var binding: DialogIosStyleBinding? = null
  var userId: String? = null
  private val helper: ForumArticleHelper by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    userId = requireArguments().getString("User ID")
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
    binding!!.titleView.text = getString(R.string.blacklist_dialog_title)
    binding!!.textView.text = getString(R.string.blacklist_dialog_message)
    binding!!.confirmView.setOnClickListener { view -> onBlacklistClick(this, view) }
    binding!!.cancelView.setOnClickListener { view -> onCancelClick(this, view) }
  }

  override fun onStart() {
    super.onStart()
    // A full-window layout with a transparent background replaces the default dialog frame, so
    // only the inflated layout is visible.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
  }
}

/*
 * Shows one picture, loaded from a URL passed in the arguments, in a full-screen dialog with a
 * transparent window that closes on a tap. newInstance stores the URL, and onCreate reads it back.
 * onCreateView inflates the layout and hands it to setupViews, which wires the tap and starts the
 * Glide load. The binding lives only between onCreateView and onDestroyView.
 */
package money.com.invoicemanager.ui.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogPicturePreviewBinding
import com.bumptech.glide.Glide
import money.com.invoicemanager.R

class PicturePreviewFragment : DialogFragment() {

    private var binding: DialogPicturePreviewBinding? = null
    private var imgUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was built without newInstance, and a missing key
        // gives null.
        imgUrl = requireArguments().getString(PICTURE_PREVIEW)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogPicturePreviewBinding.inflate(inflater, container, false)

        val layout = binding().root

        setupViews()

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

    /**
     * Throws if called outside the onCreateView to onDestroyView window, when binding is null.
     */
    private fun binding() = binding!!

    private fun setupViews() {
        val binding = binding()

        binding.dialogPicturePreviewConst.setOnClickListener(this::onCloseClick)

        // bg_splash shows until the image arrives, and Glide ties the request to this fragment's
        // lifecycle.
        Glide
            .with(this)
            .load(imgUrl)
            .placeholder(R.drawable.bg_splash)
            .into(binding.dialogPicturePreviewIV)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {

        val TAG: String = PicturePreviewFragment::class.java.simpleName

        private const val PICTURE_PREVIEW = "Picture Preview"

        fun newInstance(imgUrl: String): PicturePreviewFragment {
            val fragment = PicturePreviewFragment()

            val args = Bundle().apply {
                putString(PICTURE_PREVIEW, imgUrl)
            }

            fragment.arguments = args

            return fragment
        }
    }
}

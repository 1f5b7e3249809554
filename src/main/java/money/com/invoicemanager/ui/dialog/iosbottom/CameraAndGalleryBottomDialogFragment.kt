/*
 * Shows a full-screen dialog offering to take a picture or pick from the gallery, and reports the
 * choice to a listener. newInstance stores the listener in the arguments Bundle. onCreate then
 * picks the listener, preferring the host activity. onCreateView inflates the binding and wires
 * the clicks, and onStart stretches the window and clears its background. The two choice buttons
 * call the listener, if there is one, and then dismiss. The view named layout and the cancel
 * button only dismiss.
 */
package money.com.invoicemanager.ui.dialog.iosbottom

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogIosBottomStyleBinding
import money.com.invoicemanager.R

class CameraAndGalleryBottomDialogFragment : DialogFragment() {

    companion object {
        private val TAG = CameraAndGalleryBottomDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The listener must be Parcelable to go into the Bundle, and its key string must match the
         * one onCreate reads.
         */
        fun newInstance(onCameraAndGalleryClickListener: OnCameraAndGalleryClickListener): CameraAndGalleryBottomDialogFragment {
            val fragment = CameraAndGalleryBottomDialogFragment()
            val arg = Bundle()
            arg.putParcelable("On Camera And Gallery Click Listener", onCameraAndGalleryClickListener)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Stays null when neither the activity nor the arguments supply one; the buttons then only
     * dismiss.
     */
    var listener: OnCameraAndGalleryClickListener? = null

    private var _binding : DialogIosBottomStyleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws
     * NullPointerException.
     */
    private val binding : DialogIosBottomStyleBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity first: a restored dialog's arguments hold the old one.
        listener = activity as? OnCameraAndGalleryClickListener ?: this.requireArguments().getParcelable("On Camera And Gallery Click Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogIosBottomStyleBinding.inflate(inflater, container, false)
        val view = binding.root
        // Must run after _binding is assigned, because setupViews reads binding.
        setupViews()
        return view
    }

    private fun setupViews() {
        binding.layout.setOnClickListener {
            dismiss()
        }

        binding.dialogFragIOSBottomStyleBtnTop.apply {
            this.text = getString(R.string.take_picture)
            setOnClickListener {
                listener?.onTakePicture()
                dismiss()
            }
        }
        binding.midButton.apply {
            this.text = getString(R.string.choose_from_gallery)
            setOnClickListener {
                listener?.onChooseGallery()
                dismiss()
            }
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then; MATCH_PARENT in both
        // directions plus a transparent background lets the layout fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    interface OnCameraAndGalleryClickListener : Parcelable {
        fun onTakePicture()
        fun onChooseGallery()
    }
}

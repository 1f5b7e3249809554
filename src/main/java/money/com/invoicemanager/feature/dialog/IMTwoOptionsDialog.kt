/*
 * Hosts a two-button confirmation dialog inside a fragment and draws it with the design-system
 * Compose component. newInstance puts the four strings into the arguments bundle and keeps the two
 * click callbacks in fields. onCreateView reads the strings back and wires each button to its
 * callback, passing the fragment along. The callbacks live only in fields, not in the bundle, so
 * only an instance built by newInstance carries them.
 */
package money.com.invoicemanager.feature.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

class IMTwoOptionsDialog : DialogFragment() {

    companion object {
        fun newInstance(
            title: String,
            message: String,
            leftButtonText: String,
            rightButtonText: String,
            onLeftButtonClick: (IMTwoOptionsDialog) -> Unit,
            onRightButtonClick: (IMTwoOptionsDialog) -> Unit
        ): IMTwoOptionsDialog {
            val fragment = IMTwoOptionsDialog()
            val bundle = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("leftButtonText", leftButtonText)
                putString("rightButtonText", rightButtonText)
            }
            // Each callback receives the fragment itself, so the handler decides whether to
            // dismiss; a button click never closes the dialog by itself.
            fragment.onLeftButtonClick = onLeftButtonClick
            fragment.onRightButtonClick = onRightButtonClick
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These default to no-op lambdas, so clicks do nothing on an instance that was not built
     * through newInstance.
     */
    private var onLeftButtonClick: (IMTwoOptionsDialog) -> Unit = {}
    private var onRightButtonClick: (IMTwoOptionsDialog) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or keys fall back to empty strings, so the composable always gets
        // non-null text.
        val title = arguments?.getString("title") ?: ""
        val message = arguments?.getString("message") ?: ""
        val leftButtonText = arguments?.getString("leftButtonText") ?: ""
        val rightButtonText = arguments?.getString("rightButtonText") ?: ""
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the dialog's window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                IMTheme {
                    // Qualified to avoid clashing with this class's own name
                    money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialog(
                        title = title,
                        leftButtonText = leftButtonText,
                        rightButtonText = rightButtonText,
                        onLeftButtonClick = {
                            this@IMTwoOptionsDialog.onLeftButtonClick(this@IMTwoOptionsDialog)
                        },
                        onRightButtonClick = {
                            this@IMTwoOptionsDialog.onRightButtonClick(this@IMTwoOptionsDialog)
                        },
                        onDismissRequest = { this@IMTwoOptionsDialog.dismiss() }
                    ) {
                        // The message is passed as the component's content slot, drawn centered in
                        // the theme's text color.
                        Text(
                            text = message,
                            color = ThemeAccessor.colors.text,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

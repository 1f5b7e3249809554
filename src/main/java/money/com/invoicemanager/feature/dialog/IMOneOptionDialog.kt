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

/**
 * Fragment host for the Compose one-button dialog of the same name. Texts travel in the arguments,
 * but the click handler does not: a dialog restored after recreation closes on its button.
 */
class IMOneOptionDialog : DialogFragment() {

    companion object {
        fun show(
            title: String,
            message: String,
            buttonText: String,
            onButtonClick: (IMOneOptionDialog) -> Unit
        ): IMOneOptionDialog {
            val fragment = IMOneOptionDialog()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("buttonText", buttonText)
            }
            // Lambdas cannot go into a Bundle, so it lives on this instance only.
            fragment.onButtonClick = onButtonClick
            return fragment
        }
    }

    /** Receives the dialog itself, so the caller decides what to do with it, such as dismissing it. */
    private var onButtonClick: (IMOneOptionDialog) -> Unit = { it.dismiss() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val title = arguments?.getString("title") ?: ""
        val message = arguments?.getString("message") ?: ""
        val buttonText = arguments?.getString("buttonText") ?: ""
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                IMTheme {
                    // Qualified to avoid clashing with this class's own name
                    money.com.invoicemanager.core.designsystem.component.IMOneOptionDialog(
                        title = title,
                        buttonText = buttonText,
                        onButtonClick = { this@IMOneOptionDialog.onButtonClick(this@IMOneOptionDialog) },
                        onDismissRequest = { this@IMOneOptionDialog.dismiss() }
                    ) {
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

/*
 * Base dialog fragment whose UI is a Compose tree supplied by subclasses through Content.
 * onCreateView hosts that tree in a ComposeView using the overridable composition strategy.
 * onStart then stretches the dialog window to full screen with a transparent background, so only
 * the composed content is visible.
 */
package money.com.invoicemanager.base.presentation

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

abstract class AbstractComposeDialogFragment : DialogFragment() {
    @Composable
    abstract fun Content()

    open val compositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.Default

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(compositionStrategy)
            background = null
            setContent { this@AbstractComposeDialogFragment.Content() }
        }
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is null, the layout is left unchanged.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

}

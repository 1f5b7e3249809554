/*
 * Shows a full-screen white dialog fragment that vertically centers a carrier deletion dialog at
 * 85% of the available width. Dismissing, cancelling and confirming all close the fragment. Only
 * confirming then calls the caller-supplied onDeleted callback, which runs after dismiss() has
 * been requested.
 */
package money.com.invoicemanager.feature.carrier.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.base.presentation.AbstractComposeDialogFragment
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierDeletionDialog

class CarrierDeletionDialogFragment : AbstractComposeDialogFragment() {

    /**
     * Holding the callback in Compose state makes assignments to onDeleted observable by
     * composition. While it is null, confirming only dismisses.
     */
    private val onDeletedState = mutableStateOf<(() -> Unit)?>(null)

    /** Called after the dialog is dismissed through the confirm action. */
    var onDeleted by onDeletedState

    @Composable
    override fun Content() {
        MaterialTheme {
            // safeDrawingPadding keeps the content clear of system bars and cutouts, and
            // fillMaxSize then takes all remaining space.
            Surface(
                modifier = Modifier
                    .safeDrawingPadding()
                    .fillMaxSize(),
                color = Color.White
            ) {

                // Filling the height with center alignment places the dialog in the vertical
                // middle of the screen.
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // Outside dismissal and cancel never reach onDeleted; only the confirm path
                    // reads it, and it does so after dismiss().
                    CarrierDeletionDialog(
                        modifier = Modifier.fillMaxWidth(0.85f),
                        onDismissRequest = { dismiss() },
                        onConfirmClick = {
                            dismiss()
                            onDeleted?.invoke()
                        },
                        onCancelClick = { dismiss() }
                    )
                }
            }
        }
    }
}

/*
 * Shows a location-permission dialog for a hot item request, centered over a transparent surface
 * inside the safe drawing area. The request is held as Compose state, so assigning hotItem redraws
 * the dialog. The dialog's cancel and result events go to the request's callbacks, and then the
 * fragment dismisses itself.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.base.presentation.AbstractComposeDialogFragment
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemLocationPermissionRequest
import money.com.invoicemanager.feature.hotmap.presentation.composables.HotItemLocationPermissionDialog

class HotItemLocationPermissionDialogFragment : AbstractComposeDialogFragment() {

    /**
     * Because the value is Compose state, a request assigned after the fragment is already showing
     * still triggers recomposition of Content.
     */
    private val hotItemState = mutableStateOf<HotItemLocationPermissionRequest?>(null)
    var hotItem: HotItemLocationPermissionRequest?
        get() = hotItemState.value
        set(value) {
            hotItemState.value = value
        }

    @Composable
    override fun Content() {
        MaterialTheme {
            Surface(
                modifier = Modifier
                    .safeDrawingPadding()
                    .fillMaxSize(),
                color = Color.Transparent
            ) {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // If hotItem is null, the dialog gets a null key and an empty name, and both
                    // handlers only dismiss. Each handler calls the request's callback before
                    // dismiss, so the outcome is delivered before the fragment closes.
                    HotItemLocationPermissionDialog(
                        modifier = Modifier.fillMaxWidth(0.85f),
                        requestKey = hotItem?.uuid,
                        itemName = hotItem?.itemName ?: "",
                        onCancelClick = {
                            hotItem?.onPermissionRequestCancelled?.invoke()
                            dismiss()
                        },
                        onPermissionRequestResult = { granted ->
                            hotItem?.onPermissionResult?.invoke(granted)
                            dismiss()
                        },
                    )
                }
            }
        }
    }
}
